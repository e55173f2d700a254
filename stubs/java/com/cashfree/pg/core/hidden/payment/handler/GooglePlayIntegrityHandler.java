// Stand-in for Cashfree's GooglePlayIntegrityHandler: checks whether the Play Store is there to answer an integrity request.
package com.cashfree.pg.core.hidden.payment.handler;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayIntegrityHandler {
    private final Context context;
    public volatile Boolean available;

    public GooglePlayIntegrityHandler(Context context) {
        this.context = context;
    }

    public static void c(GooglePlayIntegrityHandler handler) {
        try {
            handler.context.getPackageManager().getPackageInfo("com.android.vending", 0);
            handler.available = Boolean.TRUE;
        } catch (PackageManager.NameNotFoundException e) {
            handler.available = Boolean.FALSE;
        }
    }
}
