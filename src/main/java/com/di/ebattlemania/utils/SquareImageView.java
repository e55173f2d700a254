/*
 * An image view that always measures itself square, taking its side from whichever dimension the
 * parent fixes exactly.
 */
package com.di.ebattlemania.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        boolean widthExact = widthMode == View.MeasureSpec.EXACTLY;

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        boolean heightExact = heightMode == View.MeasureSpec.EXACTLY;

        int width;
        int height;

        // When exactly one dimension is EXACTLY, its size becomes the side: width EXACTLY 300 with
        // height AT_MOST 500 gives 300 by 300.
        if (widthExact ^ heightExact) {
            if (widthExact) {
                width = widthSize;
            } else {
                width = heightSize;
            }
        } else {
            // When both are exact or neither is, the smaller size wins, so 300 and 500 give 300 by
            // 300.
            width = Math.min(widthSize, heightSize);
        }
        height = width;

        setMeasuredDimension(width, height);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
