// Stand-in for the Instamojo SDK's Instamojo: a payment that is cancelled unless a test says it is paid.
package com.instamojo.android;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

public final class Instamojo {
    private static final Instamojo INSTANCE = new Instamojo();
    private static volatile boolean testPaid;

    private Context context;
    private Environment environment;

    private Instamojo() {
    }

    public static Instamojo getInstance() {
        return INSTANCE;
    }

    /** Test hook: whether the next payments complete. */
    public static void setTestOutcome(boolean paid) {
        testPaid = paid;
    }

    public synchronized void initialize(Context context, Environment environment) {
        this.context = context.getApplicationContext();
        this.environment = environment;
    }

    /** Reports on the activity's main thread: failure before initialize, else completed (when a test said paid) or cancelled. */
    public void initiatePayment(Activity activity, String orderId, PaymentCallback callback) {
        boolean ready;
        synchronized (this) {
            ready = context != null && environment != null;
        }
        boolean paid = testPaid;
        activity.runOnUiThread(() -> {
            if (!ready) {
                callback.onInitiatePaymentFailure("Instamojo SDK is not initialized");
            } else if (orderId == null || orderId.isEmpty()) {
                callback.onInitiatePaymentFailure("Invalid order id");
            } else if (paid) {
                callback.onPaymentComplete(orderId, UUID.randomUUID().toString(), "MOJO" + UUID.randomUUID().toString().replace("-", "").substring(0, 16), "Credit");
            } else {
                callback.onPaymentCancelled();
            }
        });
    }

    public enum Environment {
        TEST, PRODUCTION
    }

    public interface PaymentCallback {
        void onPaymentComplete(String orderID, String transactionID, String paymentID, String paymentStatus);

        void onPaymentCancelled();

        void onInitiatePaymentFailure(String errorMessage);
    }
}
