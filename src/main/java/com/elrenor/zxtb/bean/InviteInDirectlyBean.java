/*
 * Holds one page of the second-level invitees under one directly invited user. It has the same
 * shape as InviteDirectBean minus the per-user count.
 */
package com.elrenor.zxtb.bean;

import java.util.List;

/**
 * One page of users invited by a directly invited user.
 */
public class InviteInDirectlyBean {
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

        /**
         * One invitee. Any field the JSON omits stays null.
         */
        public static class DataListBean {
            private String imageUrl;
            private String nickName;
            private String phoneNum;
            private String time;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
