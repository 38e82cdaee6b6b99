/*
 * Holds one page of the shop's messages as Gson reads it. data carries that page's entries and the
 * number of pages, and every value stays text.
 */
package com.elrenor.zxtb.bean;

import java.util.List;

/**
 * One page of messages; total is the page count as text.
 */
public class MessageBean {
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
             * Contact text as sent; null when the field is absent.
             */
            private String contact;
            private String time;
            private String message;

            public String getContact() {
                return contact;
            }

            public String getTime() {
                return time;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
