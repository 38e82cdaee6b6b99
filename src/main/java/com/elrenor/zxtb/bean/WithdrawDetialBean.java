/*
 * Holds one page of the shop's withdrawal records as Gson reads it. data carries that page's
 * entries and the number of pages, and every value stays text.
 */
package com.elrenor.zxtb.bean;

import java.util.List;

/**
 * One page of withdrawal records; total is the page count and state a status code, as text.
 */
public class WithdrawDetialBean {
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
        private List<DataListBean> dataList;
        /**
         * Page count as text; parse it before comparing it with a page index.
         */
        private String total;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public String getTotal() {
            return total;
        }

        public static class DataListBean {
            /**
             * A status code as text; compare it as a string or parse it first, allowing for null.
             */
            private String state;
            private String date;
            /**
             * The amount as text, shown without any rounding.
             */
            private String balance;
            private String comments;

            public String getState() {
                return state;
            }

            public String getDate() {
                return date;
            }

            public String getBalance() {
                return balance;
            }

            public String getComments() {
                return comments;
            }
        }
    }
}
