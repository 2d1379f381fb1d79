package com.nortazo.edudiscussion;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the image of its "img" extra over the whole screen.
 */
public class FullScreenImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code, so this screen has no layout; the loader fills the view once the image
        // arrives.
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("img"), imageView);
    }
}
