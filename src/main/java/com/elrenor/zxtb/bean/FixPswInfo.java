/*
 * Request body holding the old and new password. The setters store their values unchanged, so
 * callers hash with MD5.MD5Encode before setting them.
 */
package com.elrenor.zxtb.bean;

/**
 * Body for changing the password. Both passwords are expected already MD5-encoded.
 */
public class FixPswInfo {
    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
