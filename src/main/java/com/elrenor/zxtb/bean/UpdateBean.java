/*
 * Maps the update check reply: status fields, then the text to show and two flags. Each flag is
 * compared as text, so a null from a missing field must be handled.
 */
package com.elrenor.zxtb.bean;

/**
 * Update check reply. isUpdate and isCompel are "0"/"1" flags kept as text.
 */
public class UpdateBean {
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
        private String updateInfo;
        /**
         * Compare with "1".equals(getIsUpdate()), which is false for both "0" and null.
         */
        private String isUpdate;
        /**
         * Also compared as text; it is read only when an update is offered.
         */
        private String isCompel;

        public String getUpdateInfo() {
            return updateInfo;
        }

        public String getIsUpdate() {
            return isUpdate;
        }

        public String getIsCompel() {
            return isCompel;
        }
    }
}
