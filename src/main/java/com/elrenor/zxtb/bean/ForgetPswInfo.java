/*
 * Request body that Gson serialises with four fields. Each setter stores its value exactly as
 * given, so hashing the new password and checking phoneNum with AppUtil.mobilePattern are left to
 * the caller.
 */
package com.elrenor.zxtb.bean;

/**
 * Body for resetting a forgotten password for one shop (merchantId) of a mobile number.
 * newPassword is expected already MD5-encoded.
 */
public class ForgetPswInfo {
    private String newPassword;
    private String code;
    private String phoneNum;
    private String merchantId;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
