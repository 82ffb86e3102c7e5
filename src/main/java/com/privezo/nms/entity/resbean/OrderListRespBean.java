package com.privezo.nms.entity.resbean;

import java.util.List;

/**
 * 订单列表 (GET /new-qms/order/list, /new-qms/order/afterSaleList): {code, msg, data:{hasNextPage,
 * list:[{orderId, orderNo, shopId, shopName, shopLogo, goodsItemNumber, totalPrice (cents),
 * orderStatus}]}}. orderStatus: 1 unpaid, 2 paid (to be used), 3 cancelled, 4 refunded, 5 used, 6
 * refund processing. The list status query uses the same numbers (10 = after-sale).
 */
public class OrderListRespBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int orderId;
            private String orderNo;
            private String shopName;
            private String shopLogo;
            private int goodsItemNumber;
            private int totalPrice;
            private int orderStatus;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopLogo() {
                return shopLogo;
            }

            public int getGoodsItemNumber() {
                return goodsItemNumber;
            }

            public int getTotalPrice() {
                return totalPrice;
            }

            public int getOrderStatus() {
                return orderStatus;
            }
        }
    }
}
