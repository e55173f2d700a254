// Stand-in for Paystack's Paystack class: holds the charge callback interface.
package co.paystack.android;

public final class Paystack {
    private Paystack() {
    }

    public interface TransactionCallback {
        void onSuccess(Transaction transaction);

        void beforeValidate(Transaction transaction);

        void onError(Throwable error, Transaction transaction);
    }
}
