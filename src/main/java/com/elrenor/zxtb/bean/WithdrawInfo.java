/*
 * Write-only request body that Gson turns into an object with amount and cardId fields, each
 * stored exactly as given.
 */
package com.elrenor.zxtb.bean;

/**
 * Body for a withdrawal. amount is text with no rounding, cardId the chosen bank card.
 */
public class WithdrawInfo {
    private String amount;
    private String cardId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
