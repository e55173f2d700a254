// Stand-in for Paystack's Transaction: the reference of one charge attempt.
package co.paystack.android;

public final class Transaction {
    private final String reference;

    public Transaction(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    @Override
    public String toString() {
        return "Transaction(" + reference + ")";
    }
}
