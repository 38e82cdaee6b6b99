/*
 * Status-only reply. Gson ignores any extra fields, and a missing field stays null.
 */
package com.elrenor.zxtb.bean;

/**
 * Reply to changing the bound mobile number; only success and retInfo are read.
 */
public class ModifyMobileBean {
    private String success;
    private String retInfo;

    public String getSuccess() {
        return success;
    }

    public String getRetInfo() {
        return retInfo;
    }
}
