/*
 * A span whose taps do nothing; its empty updateDrawState skips ClickableSpan's default link
 * colour and underline, so the text looks plain.
 */
package com.di.ebattlemania.ui.activities;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class PlainClickableSpan extends ClickableSpan {
    @Override
    public void onClick(View widget) {
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Leaves the text paint unchanged
    }
}
