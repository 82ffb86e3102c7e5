/*
 * Holds one page of shop search results; each entry gives an id, a name, a picture, an average
 * price in cents and a distance already formatted for display.
 */
package com.privezo.nms.entity.resbean;

import java.util.List;

/**
 * 搜索店铺 (GET /new-qms/shop/search): {code, msg, data:{hasNextPage, list:[{id, name, indexPicUrl,
 * avgPrice (cents), distance (metres)}]}}.
 */
public class SearchShopRespBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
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
            private int id;
            private String name;
            private String indexPicUrl;
            /**
             * A primitive int, so a missing avgPrice reads as 0 rather than null.
             */
            private int avgPrice;
            /**
             * Boxed Double, so an absent distance stays null rather than 0.0 and reaches
             * BeanFormats.distance as null.
             */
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

            public int getAvgPrice() {
                return avgPrice;
            }

            /** Distance for display, "850m" / "1.2km" ("" when unknown). */
            public String getDistanceStr() {
                // The raw metres have no getter; this formatted string is the only way to read the
                // distance.
                return BeanFormats.distance(distance);
            }
        }
    }
}
