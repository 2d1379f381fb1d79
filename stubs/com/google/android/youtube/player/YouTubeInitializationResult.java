// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: only SERVICE_MISSING,
// whose error dialog is a plain AlertDialog saying the YouTube service is missing, with a button that
// asks the store for the YouTube app.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    /** The store intent, if started, reports back to the activity under requestCode. */
    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("YouTube")
                .setMessage("The YouTube service is missing on this device.")
                .setPositiveButton("Get YouTube", (dialog, which) -> {
                    Intent store = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + YouTubeStandalonePlayer.YOUTUBE_PACKAGE));
                    try {
                        activity.startActivityForResult(store, requestCode);
                    } catch (ActivityNotFoundException ignored) {
                        // No store app: nothing else to offer.
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
