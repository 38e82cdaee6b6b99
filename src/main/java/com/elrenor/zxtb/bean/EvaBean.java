/*
 * Holds one page of the shop's evaluations as Gson reads it: the status fields, then data with
 * that page's entries and the number of pages. Every value is kept as a String, so callers convert
 * numbers themselves.
 */
package com.elrenor.zxtb.bean;

import java.util.List;

/**
 * One page of evaluations; total is the page count and star the 1-5 rating, both as text.
 */
public class EvaBean {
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
         * Page count as text, for example "3"; parse it before comparing it with a page index. It
         * is null when the field is absent.
         */
        private String total;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public String getTotal() {
            return total;
        }

        public static class DataListBean {
            private String portrait;
            private String nickName;
            private String time;
            private String comment;
            /**
             * Parse it before use, for example Integer.parseInt("4") for four stars; a missing
             * field leaves null, which parseInt rejects.
             */
            private String star;

            public String getPortrait() {
                return portrait;
            }

            public String getNickName() {
                return nickName;
            }

            public String getTime() {
                return time;
            }

            public String getComment() {
                return comment;
            }

            public String getStar() {
                return star;
            }
        }
    }
}
