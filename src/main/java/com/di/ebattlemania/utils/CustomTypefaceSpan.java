/*
 * A text span that puts a given Typeface on the paint for both drawing and measuring, so measured
 * widths match what is drawn.
 */
package com.di.ebattlemania.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        Typeface old = paint.getTypeface();
        int oldStyle = (old == null) ? Typeface.NORMAL : old.getStyle();
        int newStyle = tf.getStyle();
        // Styles the old typeface had but the new one lacks are faked: old BOLD_ITALIC (3) with
        // new NORMAL (0) gives 3, so fake bold and a -0.25 skew are both applied.
        int fake = oldStyle & ~newStyle;

        if ((fake & Typeface.BOLD) != 0) paint.setFakeBoldText(true);
        if ((fake & Typeface.ITALIC) != 0) paint.setTextSkewX(-0.25f);

        paint.setTypeface(tf);
    }
}
