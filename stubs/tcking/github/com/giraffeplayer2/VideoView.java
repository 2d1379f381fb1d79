// Stand-in for GiraffePlayer2's VideoView: a plain FrameLayout that remembers the video path and
// hands out a GiraffePlayer for it; nothing is played or shown.
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {
    private GiraffePlayer player;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Remembers the path; the player returned by getPlayer() is for this path. */
    public VideoView setVideoPath(String path) {
        if (player != null) {
            player.release();
        }
        player = new GiraffePlayer(path);
        return this;
    }

    /** The player for the last path set (a player with no path before any was set). */
    public GiraffePlayer getPlayer() {
        if (player == null) {
            player = new GiraffePlayer(null);
        }
        return player;
    }
}
