/*
 * Presenter for the shop-info view that only hands its activity and view to BasePresenter and
 * sends no requests.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IShopInfoView;

public class ShopInfoPresenter extends BasePresenter<IShopInfoView> {
    public ShopInfoPresenter(Activity activity, IShopInfoView view) {
        super(activity, view);
    }
}
