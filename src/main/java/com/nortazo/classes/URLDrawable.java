/*
 * A BitmapDrawable that draws whatever drawable wrappedDrawable holds, and draws nothing while
 * that field is null.
 */
package com.nortazo.classes;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class URLDrawable extends BitmapDrawable {

    // Proxy drawable
    public Drawable wrappedDrawable;

    @Override

    public void draw(Canvas canvas) {
        if (wrappedDrawable != null){
            wrappedDrawable.draw(canvas);}
    }
}
