package com.privezo.nms.entity.resbean;

/**
 * 首页店铺卡片 (HomeListAdapter types 3-5, HomeShopListHAdapter): picture url and the texts
 * shown as they are (avg price, distance, name).
 */
public class ShopItem {
    private String url;
    private String avg;
    private String distanse;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getAvg() {
        return avg;
    }

    public String getDistanse() {
        return distanse;
    }

    public String getName() {
        return name;
    }
}
