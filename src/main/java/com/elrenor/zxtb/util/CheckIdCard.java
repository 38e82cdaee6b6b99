/*
 * Checks a card number's length and its Luhn check digit, with no network call and no lookup of
 * the bank.
 */
package com.elrenor.zxtb.util;

public class CheckIdCard {

    /**
     * Whether a bank card number of 15-19 digits ends in its Luhn check digit.
     */
    public static boolean checkBankCard(String cardNum) {
        if (cardNum == null || !cardNum.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        // n counts positions from the right starting at 0, so the check digit is never doubled and
        // every second digit to its left is.
        for (int i = cardNum.length() - 1, n = 0; i >= 0; i--, n++) {
            int digit = cardNum.charAt(i) - '0';
            if (n % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    // Subtracting 9 equals adding the two digits of the product; for example, 7
                    // doubled is 14, which gives 5.
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
