/*
 * Holds one shop's details; read getCode() first, because with 500 the shop does not exist and
 * data may be null.
 */
package com.privezo.nms.entity.resbean;

/**
 * 店铺详情 (GET /new-qms/shop/detail): code 200 with data, 500 when the shop does not exist. data:
 * {id, name, address, startTime, endTime ("09:00"), indexPicUrl, contactPhone, status (3 =
 * closed)}.
 */
public class ShopInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String address;
        /**
         * Opening and closing times stay as the server's "09:00"-style text; nothing here parses
         * or compares them.
         */
        private String startTime;
        private String endTime;
        private String indexPicUrl;
        private String contactPhone;
        /**
         * Defaults to 0 when absent, which is not the closed value 3.
         */
        private int status;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getIndexPicUrl() {
            return indexPicUrl;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public int getStatus() {
            return status;
        }
    }
}
