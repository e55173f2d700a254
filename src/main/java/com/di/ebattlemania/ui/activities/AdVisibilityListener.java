/*
 * Shows or hides an ad banner depending on whether its ad loaded. The ads SDK calls onAdLoaded,
 * which makes the view VISIBLE, or onAdFailedToLoad, which sets it to GONE. The mode given at
 * construction is switched on in each callback, but every branch of each switch does the same
 * thing, so any int value gives the same behaviour. The open, click and close callbacks do nothing
 * for any mode.
 */
package com.di.ebattlemania.ui.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class AdVisibilityListener extends AdListener {

    /**
     * Cases 0 to 21 each have their own label but act exactly as default does, so mode 7 and mode
     * 99 both show the banner on load and hide it on failure.
     */
    public final int mode;
    /**
     * Both load callbacks call setVisibility on this view without a null check, so it must be
     * non-null.
     */
    public final AdView adView;

    /**
     * Only stores the view and the mode; the view is changed later, when a load callback arrives.
     */
    public AdVisibilityListener(AdView adView, int mode) {
        this.mode = mode;
        this.adView = adView;
    }

    /**
     * The only place in this class that makes the banner visible, so a view that starts out hidden
     * stays hidden until an ad actually loads.
     */
    @Override
    public final void onAdLoaded() {
        switch (mode) {
            case 0:
                adView.setVisibility(View.VISIBLE);
                break;
            case 1:
                adView.setVisibility(View.VISIBLE);
                break;
            case 2:
                adView.setVisibility(View.VISIBLE);
                break;
            case 3:
                adView.setVisibility(View.VISIBLE);
                break;
            case 4:
                adView.setVisibility(View.VISIBLE);
                break;
            case 5:
                adView.setVisibility(View.VISIBLE);
                break;
            case 6:
                adView.setVisibility(View.VISIBLE);
                break;
            case 7:
                adView.setVisibility(View.VISIBLE);
                break;
            case 8:
                adView.setVisibility(View.VISIBLE);
                break;
            case 9:
                adView.setVisibility(View.VISIBLE);
                break;
            case 10:
                adView.setVisibility(View.VISIBLE);
                break;
            case 11:
                adView.setVisibility(View.VISIBLE);
                break;
            case 12:
                adView.setVisibility(View.VISIBLE);
                break;
            case 13:
                adView.setVisibility(View.VISIBLE);
                break;
            case 14:
                adView.setVisibility(View.VISIBLE);
                break;
            case 15:
                adView.setVisibility(View.VISIBLE);
                break;
            case 16:
                adView.setVisibility(View.VISIBLE);
                break;
            case 17:
                adView.setVisibility(View.VISIBLE);
                break;
            case 18:
                adView.setVisibility(View.VISIBLE);
                break;
            case 19:
                adView.setVisibility(View.VISIBLE);
                break;
            case 20:
                adView.setVisibility(View.VISIBLE);
                break;
            case 21:
                adView.setVisibility(View.VISIBLE);
                break;
            // Reached for a mode below 0 or above 21, with the same result as the numbered cases.
            default:
                adView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * GONE rather than INVISIBLE removes the banner from the layout, so no empty gap is left. The
     * LoadAdError is not inspected, so every failure reason hides the view the same way.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (mode) {
            case 0:
                adView.setVisibility(View.GONE);
                break;
            case 1:
                adView.setVisibility(View.GONE);
                break;
            case 2:
                adView.setVisibility(View.GONE);
                break;
            case 3:
                adView.setVisibility(View.GONE);
                break;
            case 4:
                adView.setVisibility(View.GONE);
                break;
            case 5:
                adView.setVisibility(View.GONE);
                break;
            case 6:
                adView.setVisibility(View.GONE);
                break;
            case 7:
                adView.setVisibility(View.GONE);
                break;
            case 8:
                adView.setVisibility(View.GONE);
                break;
            case 9:
                adView.setVisibility(View.GONE);
                break;
            case 10:
                adView.setVisibility(View.GONE);
                break;
            case 11:
                adView.setVisibility(View.GONE);
                break;
            case 12:
                adView.setVisibility(View.GONE);
                break;
            case 13:
                adView.setVisibility(View.GONE);
                break;
            case 14:
                adView.setVisibility(View.GONE);
                break;
            case 15:
                adView.setVisibility(View.GONE);
                break;
            case 16:
                adView.setVisibility(View.GONE);
                break;
            case 17:
                adView.setVisibility(View.GONE);
                break;
            case 18:
                adView.setVisibility(View.GONE);
                break;
            case 19:
                adView.setVisibility(View.GONE);
                break;
            case 20:
                adView.setVisibility(View.GONE);
                break;
            case 21:
                adView.setVisibility(View.GONE);
                break;
            // Out-of-range modes also hide the banner.
            default:
                adView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opening, clicking and closing the ad never change the banner, so it keeps whatever
     * visibility the last load result set.
     */
    @Override
    public final void onAdOpened() {
        switch (mode) {
            default:
                break;
        }
    }

    @Override
    public final void onAdClicked() {
        switch (mode) {
            default:
                break;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (mode) {
            default:
                break;
        }
    }
}
