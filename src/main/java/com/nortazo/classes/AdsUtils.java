/*
 * Picks a random ad from the local database and shows it in a MaterialDialog built from
 * dialog_ad_view. The title, detail and URL views are each hidden when their value is null or
 * empty. The media area plays the ad's video when a video path is present. It falls back to the
 * image when there is no video or starting playback throws, and with neither both views are
 * hidden. The skip button closes the dialog through cancel, whose listener releases the player
 * only when the video view is visible.
 */
package com.nortazo.classes;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.nortazo.R;
import com.nortazo.db.DatabaseManager;
import com.nortazo.model.Ad;

import tcking.github.com.giraffeplayer2.VideoView;

import timber.log.Timber;

public class AdsUtils {

    public static void getAdsMessage(final Context mContext) {
        DatabaseManager dbObj = DatabaseManager.getInstance();
        dbObj.openDatabase();

        final Ad ad = dbObj.getRandomAd();

        // When getRandomAd returns null, only a warning is logged and no dialog appears.
        if (ad != null) {
            final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                    .customView(R.layout.dialog_ad_view, true)
                    .build();

            dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation1;

            final ImageView adImage = (ImageView) dialog.findViewById(R.id.iv_ads);
            TextView adTitle = (TextView) dialog.findViewById(R.id.tv_ads_title);
            TextView adMessage = (TextView) dialog.findViewById(R.id.tv_ads_message);
            TextView adURL = (TextView) dialog.findViewById(R.id.tv_ads_url);
            Button skipButton = (Button) dialog.findViewById(R.id.iv_skip);
            final VideoView videoView = (VideoView) dialog.findViewById(R.id.video_view);

            if (ad.getAdTitle() != null && !ad.getAdTitle().isEmpty()) {
                adTitle.setText(ad.getAdTitle());
            } else {
                adTitle.setVisibility(View.GONE);
            }

            if (ad.getAdDetail() != null && !ad.getAdDetail().isEmpty()) {
                adMessage.setText(ad.getAdDetail());
            } else {
                adMessage.setVisibility(View.GONE);
            }

            if (ad.getAdUrl() != null && !ad.getAdUrl().isEmpty()) {
                adURL.setText(ad.getAdUrl());
            } else {
                adURL.setVisibility(View.GONE);
            }

            // Hidden first so it stays hidden unless showVideo starts playback and makes it
            // visible.
            videoView.setVisibility(View.GONE);
            showVideo(ad , videoView , adImage);

            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Timber.d("onCancel");
                    // The visibility check tells whether a player was started, because showVideo
                    // leaves the view visible only when starting playback did not throw.
                    if (videoView.getVisibility() == View.VISIBLE) {
                        videoView.getPlayer().release();
                    }
                }
            });

            if (mContext != null) {
                dialog.show();
            }
        } else {
            Timber.w("No ad available");
        }
    }

    public static void showImage(Ad ad, ImageView adImage) {
        if (ad.getAdImage() != null && !ad.getAdImage().isEmpty()) {
            try {
                // Made visible before loading so the placeholder shows while Glide fetches; an
                // exception is only printed and the view stays visible.
                adImage.setVisibility(View.VISIBLE);

                Glide.with(adImage.getContext())
                        .load(ad.getAdImage())
                        .placeholder(R.drawable.loading_image)
                        .into(adImage);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            adImage.setVisibility(View.GONE);
        }
    }

    public static void showVideo(Ad ad, VideoView adVideo, ImageView adImage) {
        //check for video
        if (ad.getAdVideo() != null && !ad.getAdVideo().isEmpty()) {
            adImage.setVisibility(View.GONE);
            adVideo.setVisibility(View.VISIBLE);

            String url = ad.getAdVideo();
            // Only spaces are percent-encoded, e.g. "my ad.mp4" becomes "my%20ad.mp4"; other
            // characters pass unchanged.
            url = url.replaceAll(" ", "%20");
            try {
                // Playback starts as soon as the path is set; any exception hides the video and
                // shows the image instead.
                adVideo.setVideoPath(url).getPlayer().start();
            } catch (Exception e) {
                e.printStackTrace();
                adVideo.setVisibility(View.GONE);
                showImage(ad, adImage);
            }
        } else {
            adVideo.setVisibility(View.GONE);
            showImage(ad, adImage);
        }
    }

}
