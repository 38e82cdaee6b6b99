/*
 * Holds the reply listing the shop's bound bank cards as Gson fills it from JSON. success and
 * retInfo describe the call, and data.dataList holds the cards, each with id, bank and name as
 * text.
 */
package com.elrenor.zxtb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bank cards bound to the shop.
 */
public class BoundCardBean {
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
         * Gson leaves this null when the JSON has no dataList, so check it before iterating.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * Serializable so a chosen card can be put into an Intent or Bundle. Its fields are set by
         * reflection, which is why there are no setters.
         */
        public static class DataListBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String cardId;
            private String cardBank;
            private String name;

            public String getCardId() {
                return cardId;
            }

            public String getCardBank() {
                return cardBank;
            }

            public String getName() {
                return name;
            }
        }
    }
}
