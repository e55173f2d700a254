// Stand-in for Paystack's AvsState: a state offered for address verification.
package co.paystack.android.model;

public final class AvsState {
    public String name;
    public String slug;
}
