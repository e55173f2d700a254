// Stand-in for Google Mobile Ads' AdView: a banner view. The ad network is not rebuilt here, so every
// load fails with a network error, unless a test has called setTestLoaded(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private static volatile boolean testLoaded;

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** For tests: when true, loads that finish afterwards report onAdLoaded. Reset it when done. */
    public static void setTestLoaded(boolean loaded) {
        testLoaded = loaded;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** Reports the outcome to the listener on the main thread, after this call returns. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener == null) {
                return;
            }
            if (testLoaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR,
                        "The ad network is not reachable.", "com.google.android.gms.ads"));
            }
        });
    }
}
