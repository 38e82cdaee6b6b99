/*
 * Write-only request body. The number is stored as given, so AppUtil.mobilePattern checks belong
 * to the caller.
 */
package com.elrenor.zxtb.bean;

/**
 * Body for changing the bound mobile number, with the SMS check code.
 */
public class ModifyMobileInfo {
    private String phoneNum;
    private String checkCode;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
