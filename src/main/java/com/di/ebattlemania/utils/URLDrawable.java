package com.di.ebattlemania.utils;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Only the wrapped drawable is drawn, never this BitmapDrawable's own bitmap.
 */
public class URLDrawable extends BitmapDrawable {
    // the drawable that is actually drawn; nothing is drawn while it is null
    protected Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
        // Errors from the wrapped drawable are printed and do not propagate out of draw.
        try {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
