/*
 * Pairs an advert list with a shop list for one home-list row; neither list has a setter, and
 * either may be null.
 */
package com.privezo.nms.entity.resbean;

import java.util.List;

/**
 * 首页横排广告 + 店铺 (HomeListAdapter type 7).
 */
public class ShopAndAdItem {
    private List<AdvertiseItem> advertiseItems;
    private List<ShopItem> shopItems;

    public List<AdvertiseItem> getAdvertiseItems() {
        return advertiseItems;
    }

    public List<ShopItem> getShopItems() {
        return shopItems;
    }
}
