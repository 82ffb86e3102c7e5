package com.privezo.nms.entity.resbean;

import android.content.Context;

import java.util.List;

/**
 * 离我最近的店铺 (GET /new-qms/shop/closerShops): {code, msg, data:{hasNextPage, list:[{id, name,
 * indexPicUrl, avgPrice, distance}]}}. avgPrice: average price per person in cents; distance:
 * metres from the user (may be absent).
 */
public class ShopBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            private String indexPicUrl;
            private Integer avgPrice;
            private Double distance;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIndexPicUrl() {
                return indexPicUrl;
            }

            /** Average price shown on the home list, e.g. "￥25.00" ("" when unknown). */
            public String getStrPrice(Context context) {
                return BeanFormats.cents(avgPrice);
            }

            /** Distance for display, "850m" / "1.2km" ("" when unknown). */
            public String getDistanceStr() {
                return BeanFormats.distance(distance);
            }
        }
    }
}
