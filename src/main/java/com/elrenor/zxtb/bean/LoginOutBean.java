/*
 * Status-only logout reply. Gson ignores any extra fields, and a missing success stays null.
 */
package com.elrenor.zxtb.bean;

/**
 * Logout reply; only success is read.
 */
public class LoginOutBean {
    private String success;
    private String retInfo;

    public String getSuccess() {
        return success;
    }

    public String getRetInfo() {
        return retInfo;
    }
}
