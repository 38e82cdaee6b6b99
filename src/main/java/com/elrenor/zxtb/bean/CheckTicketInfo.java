/*
 * Write-only request body that Gson turns into an object with one code field.
 */
package com.elrenor.zxtb.bean;

/**
 * Body for checking a ticket code; the code is sent as typed.
 */
public class CheckTicketInfo {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
