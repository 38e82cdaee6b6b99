/*
 * Holds one page of orders as Gson reads it. data carries that page's entries and the number of
 * pages. Each entry gives the order's name, number, buyer, quantity, total price and status, all
 * as text, so callers parse any value they compute with.
 */
package com.elrenor.zxtb.bean;

import java.util.List;

/**
 * One page of orders. total is the page count as text; orderStatus is an integer as text.
 */
public class OrderBean {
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
         * Page count as text; for example "5" means five pages can be asked for.
         */
        private String total;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public String getTotal() {
            return total;
        }

        public static class DataListBean {
            private String orderName;
            /**
             * An integer as text, for example "1"; use Integer.parseInt before switching on it,
             * and allow for null when the field is absent.
             */
            private String orderStatus;
            private String orderNum;
            private String time;
            private String nickName;
            private String phoneNum;
            /**
             * Quantity as text; parse it before doing any arithmetic with it.
             */
            private String buyNumber;
            /**
             * Total as text, shown as sent with no rounding.
             */
            private String allPrice;

            public String getOrderName() {
                return orderName;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getTime() {
                return time;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getBuyNumber() {
                return buyNumber;
            }

            public String getAllPrice() {
                return allPrice;
            }
        }
    }
}
