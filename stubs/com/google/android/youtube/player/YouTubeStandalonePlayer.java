// Stand-in for the YouTube Android Player API's YouTubeStandalonePlayer: only builds the Intent that
// asks the YouTube app to play a video in its standalone player; plays nothing itself.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public final class YouTubeStandalonePlayer {
    static final String ACTION = "com.google.android.youtube.api.StandalonePlayerActivity.START";
    static final String YOUTUBE_PACKAGE = "com.google.android.youtube";

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        Intent intent = new Intent(ACTION).setPackage(YOUTUBE_PACKAGE);
        intent.putExtra("developer_key", developerKey);
        intent.putExtra("video_id", videoId);
        intent.putExtra("start_time_millis", timeMillis);
        intent.putExtra("autoplay", autoplay);
        intent.putExtra("lightbox_mode", lightboxMode);
        if (activity != null) {
            intent.putExtra("app_package", activity.getPackageName());
        }
        return intent;
    }
}
