/*
 * Status-only reply. Gson fills success and retInfo and ignores any other field in the JSON.
 */
package com.elrenor.zxtb.bean;

/**
 * Reply to the forgotten password reset; only success and retInfo are read.
 */
public class FindPswBean {
    private String success;
    private String retInfo;

    public String getSuccess() {
        return success;
    }

    public String getRetInfo() {
        return retInfo;
    }
}
