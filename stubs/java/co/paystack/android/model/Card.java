// Stand-in for Paystack's Card: card details, checked by Luhn sum and expiry.
package co.paystack.android.model;

import java.util.Calendar;

public final class Card {
    private final String number;
    private final Integer expiryMonth;
    private final Integer expiryYear;
    private final String cvc;

    public Card(String number, Integer expiryMonth, Integer expiryYear, String cvc) {
        this.number = number == null ? "" : number.replaceAll("[^0-9]", "");
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvc = cvc;
    }

    public boolean isValid() {
        if (number.length() < 12 || cvc == null || !cvc.matches("[0-9]{3,4}") || expiryMonth == null || expiryYear == null
                || expiryMonth < 1 || expiryMonth > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = expiryYear < 100 ? 2000 + expiryYear : expiryYear;
        if (year < now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && expiryMonth < now.get(Calendar.MONTH) + 1)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
