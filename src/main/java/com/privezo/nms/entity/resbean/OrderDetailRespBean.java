/*
 * Holds one order with its goods lines under data. All money values are integer cents and need
 * dividing by 100 for display. Status and pay type are numeric codes that the screens map to their
 * own text.
 */
package com.privezo.nms.entity.resbean;

import java.util.List;

/**
 * 订单详情 (GET /new-qms/order/detail): {code, msg, data:{orderId, orderNo, createTime, totalPrice
 * (cents), orderStatus (1 unpaid, 2 paid, 3 cancelled, 4 refunded, 5 used, 6 refund processing),
 * payType (1 WeChat, 2 Alipay, 0 not paid), goods:[{goodsId, goodsName, price (cents), buyNum}]}}.
 */
public class OrderDetailRespBean {
    /**
     * A primitive, so an absent code reads 0 and msg reads null.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int orderId;
        private String orderNo;
        private String createTime;
        /**
         * Given in cents, for example 2500, which BeanFormats.cents formats as "￥25.00".
         */
        private int totalPrice;
        private int orderStatus;
        private int payType;
        /**
         * Null when the reply has no goods key, so loops over it must check first.
         */
        private List<GoodsBean> goods;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getPayType() {
            return payType;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * goodsId comes in the JSON but has no field here, so Gson skips it and a line cannot be
         * traced back to its food.
         */
        public static class GoodsBean {
            private String goodsName;
            /**
             * Given in cents, like totalPrice; for example, 800 shows as "￥8.00".
             */
            private int price;
            /**
             * The count bought, an int that reads 0 if missing.
             */
            private int buyNum;

            public String getGoodsName() {
                return goodsName;
            }

            public int getPrice() {
                return price;
            }

            public int getBuyNum() {
                return buyNum;
            }
        }
    }
}
