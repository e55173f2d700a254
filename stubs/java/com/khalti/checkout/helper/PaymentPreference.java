// Stand-in for Khalti's PaymentPreference: the payment methods a checkout offers, by value.
package com.khalti.checkout.helper;

public enum PaymentPreference {
    KHALTI("khalti"),
    EBANKING("ebanking"),
    MOBILE_BANKING("mobilebanking"),
    CONNECT_IPS("connectips"),
    SCT("sct");

    private final String value;

    PaymentPreference(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
