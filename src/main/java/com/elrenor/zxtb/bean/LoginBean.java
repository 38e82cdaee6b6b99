/*
 * Maps the login reply. Gson fills the outer status and a DataBean with the session token, the
 * account figures and the profile values. Unlike the other beans, DataBean is mutable and
 * Serializable, so one copy can be handed between screens and also written out and read back as
 * JSON without losing fields.
 */
package com.elrenor.zxtb.bean;

import java.io.Serializable;

/**
 * Login reply. success "0" means logged in, "2" is treated as a time-out; data holds the
 * shop's figures, which are also kept in SharedPreferences under "home_data".
 */
public class LoginBean {
    /**
     * Gson leaves this null when the field is absent, so compare with the constant first, for
     * example "0".equals(getSuccess()).
     */
    private String success;
    private String retInfo;
    /**
     * Null whenever the JSON has no data object, so check it before reading the token.
     */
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

    /**
     * Passed in a Bundle as Serializable and stored with fastjson, so it keeps a public
     * no-argument constructor and a getter/setter pair for every field. All values are text.
     */
    public static class DataBean implements Serializable {
        /**
         * A fixed value, so Java serialisation does not derive one from the class shape, which
         * changes whenever a field is added.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Session token; requests such as the ticket check take a token string alongside their
         * body.
         */
        private String token;
        private String balance;
        private String shopName;
        private String turnover;
        private String order;
        private String bankCardNum;
        private String avgPrice;
        private String phoneNum;
        private String imageUrl;
        private String evaluate;
        private String follow;
        private String inviteCode;

        /**
         * fastjson builds the object through this constructor and then the setters. Keeping it
         * explicit means adding another constructor cannot remove it.
         */
        public DataBean() {
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTurnover() {
            return turnover;
        }

        public void setTurnover(String turnover) {
            this.turnover = turnover;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }

        public void setBankCardNum(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public String getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }
    }
}
