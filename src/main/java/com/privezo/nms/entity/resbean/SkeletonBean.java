package com.privezo.nms.entity.resbean;

import android.content.Context;

import java.util.List;

/**
 * 首页/店铺的栏目 (GET /new-qms/column/list): {code, msg, data:[{id, title, showStyle, items:{pageNum,
 * nextPage, list:[item]}}]}. showStyle 1 = one horizontal row, 2 = two-column grid. nextPage 0 =
 * no further page. item: {relType (1 shop, 2 food, 3 article, 4 video), relId, shopId, title,
 * logoUrl, price, avgPrice, distance}; prices in cents (price = food price, avgPrice = shop
 * average), distance in metres; each may be absent. GET /new-qms/column/refresh answers {code,
 * msg, data: items} for one column.
 */
public class SkeletonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private int showStyle;
        private ItemsBean items;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getShowStyle() {
            return showStyle;
        }

        public ItemsBean getItems() {
            return items;
        }

        public void setItems(ItemsBean items) {
            this.items = items;
        }

        public static class ItemsBean {
            private int pageNum;
            private int nextPage;
            private List<ListBean> list;

            public int getPageNum() {
                return pageNum;
            }

            public int getNextPage() {
                return nextPage;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int relType;
                private int relId;
                private int shopId;
                private String title;
                private String logoUrl;
                private Integer price;
                private Integer avgPrice;
                private Double distance;
                /** The article or video of relType 3 / 4, as FindDetailActivity and MediaActivity read it. */
                private MediaBean.DataBean.ListBean media;

                public int getRelType() {
                    return relType;
                }

                public int getRelId() {
                    return relId;
                }

                public int getShopId() {
                    return shopId;
                }

                public String getTitle() {
                    return title;
                }

                public String getLogoUrl() {
                    return logoUrl;
                }

                public MediaBean.DataBean.ListBean getMedia() {
                    return media;
                }

                /** Distance for display, "850m" / "1.2km"; "" when the item has none (food, video). */
                public String getDistance() {
                    return BeanFormats.distance(distance);
                }

                /** Food price for display, e.g. "￥12.00" ("" when none). */
                public String getFoodPrice(Context context) {
                    return BeanFormats.cents(price);
                }

                /** Shop average price for display, e.g. "￥25.00" ("" when none). */
                public String getShopPrice(Context context) {
                    return BeanFormats.cents(avgPrice);
                }
            }
        }
    }
}
