/*
 * Write-only request body that Gson turns into an object with one cardId field.
 */
package com.elrenor.zxtb.bean;

/**
 * Body for unbinding a bank card, identified by its card id.
 */
public class DeleteBoundCardInfo {
    private String cardId;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
