/*
 * Acts as the image getter for Html.fromHtml, which needs a Drawable returned synchronously for
 * each image tag. A fresh placeholder is returned at once. For an inline data image, the base64
 * payload after the first comma is decoded on the calling thread. Any other source is loaded
 * through the shared ImageLoader, and the TextView's text is then set again so it lays out with
 * the filled drawable.
 */
package com.nortazo.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image getter for Html.fromHtml: each image starts as an empty URLDrawable that is filled once
 * the picture is decoded (inline data: URIs) or loaded (web addresses), and the TextView is then
 * laid out again.
 */
public class URLImageParser implements Html.ImageGetter {

    public TextView container;
    public Context context;

    public URLImageParser(TextView container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override
    public android.graphics.drawable.Drawable getDrawable(String source) {
        // A new placeholder is made per image tag, so two tags with the same source get separate
        // drawables.
        final URLDrawable urlDrawable = new URLDrawable();
        if (source.startsWith("data:image")) {
            // Everything after the first comma is the payload, e.g.
            // "data:image/png;base64,<payload>" decodes only "<payload>".
            byte[] bytes = Base64.decode(source.substring(source.indexOf(',') + 1), Base64.DEFAULT);
            // Decoding happens before the return, so the bounds are already set when fromHtml
            // measures the span and no relayout is needed.
            fill(urlDrawable, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } else {
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    fill(urlDrawable, loadedImage);
                    // Setting the same text again makes the TextView lay out its spans anew,
                    // picking up the placeholder's new bounds.
                    container.setText(container.getText());
                }
            });
        }
        return urlDrawable;
    }

    private void fill(URLDrawable urlDrawable, Bitmap bitmap) {
        // If the bytes do not decode or the load returns no bitmap, the placeholder is left
        // unfilled.
        if (bitmap == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // Bounds equal the bitmap's pixel size, e.g. a 300×200 bitmap spans 300×200. The outer
        // placeholder gets the same bounds, since the text layout sizes the image by it.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        urlDrawable.wrappedDrawable = drawable;
        urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }
}
