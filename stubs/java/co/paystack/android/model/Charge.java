// Stand-in for Paystack's Charge: what to charge (amount in the lowest currency unit), to whom, on which card, and under which reference.
package co.paystack.android.model;

public final class Charge {
    private int amount;
    private String email;
    private Card card;
    private String reference;

    public int getAmount() {
        return amount;
    }

    public Charge setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public Charge setEmail(String email) {
        this.email = email;
        return this;
    }

    public Card getCard() {
        return card;
    }

    public Charge setCard(Card card) {
        this.card = card;
        return this;
    }

    public String getReference() {
        return reference;
    }

    public Charge setReference(String reference) {
        this.reference = reference;
        return this;
    }
}
