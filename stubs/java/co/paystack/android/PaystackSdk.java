// Stand-in for Paystack's PaystackSdk: a card charge (under the charge's reference, or a new one) that is declined unless a test says it is paid.
package co.paystack.android;

import android.app.Activity;

import co.paystack.android.model.Charge;

import java.util.UUID;

public final class PaystackSdk {
    private static volatile boolean testPaid;

    private PaystackSdk() {
    }

    /** Test hook: whether the next charges of a valid card succeed. */
    public static void setTestOutcome(boolean paid) {
        testPaid = paid;
    }

    /** Reports on the activity's main thread: an invalid charge fails at once, a valid one is validated, then paid or declined. */
    public static void chargeCard(Activity activity, Charge charge, Paystack.TransactionCallback callback) {
        boolean valid = charge.getAmount() > 0 && charge.getEmail() != null && charge.getCard() != null && charge.getCard().isValid();
        String reference = charge.getReference() != null ? charge.getReference() : "T" + UUID.randomUUID().toString().replace("-", "").substring(0, 15);
        Transaction transaction = new Transaction(valid ? reference : null);
        boolean paid = testPaid;
        activity.runOnUiThread(() -> {
            if (!valid) {
                callback.onError(new IllegalArgumentException("Invalid charge"), transaction);
                return;
            }
            callback.beforeValidate(transaction);
            if (paid) {
                callback.onSuccess(transaction);
            } else {
                callback.onError(new IllegalStateException("Transaction declined"), transaction);
            }
        });
    }
}
