/*
 * Parses the reply listing the shops tied to one mobile number. Each entry gives a merchantId, the
 * value ForgetPswInfo carries, and a storeName to show.
 */
package com.elrenor.zxtb.bean;

import java.util.List;

/**
 * Shops bound to a mobile number, used when resetting the password.
 */
public class BoundShopBean {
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
         * Null when the JSON has no dataList field; Gson does not make an empty list.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String merchantId;
            private String storeName;

            public String getMerchantId() {
                return merchantId;
            }

            public String getStoreName() {
                return storeName;
            }
        }
    }
}
