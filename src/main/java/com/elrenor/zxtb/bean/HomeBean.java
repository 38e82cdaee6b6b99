/*
 * Maps the home page reply: status fields, then a DataBean with balance, turnover and order count
 * as text. Gson ignores fields a bean lacks, so other status-only replies can be read with it too.
 */
package com.elrenor.zxtb.bean;

/**
 * Home page figures. Also parsed for the bank card delete reply, where only success and
 * retInfo are read.
 */
public class HomeBean {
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
         * Money kept as text, so no float rounding happens before display.
         */
        private String balance;
        private String turnover;
        private String order;

        public String getBalance() {
            return balance;
        }

        public String getTurnover() {
            return turnover;
        }

        public String getOrder() {
            return order;
        }
    }
}
