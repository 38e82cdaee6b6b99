/*
 * Maps the invite count reply into two text fields under data. Callers parse the counts and must
 * allow for null when a field is absent.
 */
package com.elrenor.zxtb.bean;

/**
 * Invite counts: oneContact direct, twoContact indirect, both as text.
 */
public class InviteNumBean {
    private String success;
    private String retInfo;
    private DataBean data;

    public String getSuccess() {
        return success;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Text, not a number, so "12" must be parsed before it is added to oneContact.
         */
        private String oneContact;
        private String twoContact;

        public String getOneContact() {
            return oneContact;
        }

        public String getTwoContact() {
            return twoContact;
        }
    }
}
