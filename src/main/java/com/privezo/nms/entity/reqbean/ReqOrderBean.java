package com.privezo.nms.entity.reqbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单请求 (POST /new-qms/order/create), built by OrderReviewActivity from MealActivity's extras: the
 * user, the shop ("shopId") and one entry per food in the cart ("FoodList") with its count. The
 * server computes the prices from its own food data.
 */
public class ReqOrderBean {
    private String userId;
    private String shopId;
    private List<GoodsBean> goods = new ArrayList<>();

    public ReqOrderBean(String userId, String shopId) {
        this.userId = userId;
        this.shopId = shopId;
    }

    /** Adds one cart line (goods id, count). */
    public void addGoods(int goodsId, int buyNum) {
        goods.add(new GoodsBean(goodsId, buyNum));
    }

    public static class GoodsBean {
        private int goodsId;
        private int buyNum;

        public GoodsBean(int goodsId, int buyNum) {
            this.goodsId = goodsId;
            this.buyNum = buyNum;
        }
    }
}
