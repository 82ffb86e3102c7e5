/*
 * Holds only the Activity and IOrderView given to BasePresenter and adds no requests or state.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IOrderView;

public class OrderPresenter extends BasePresenter<IOrderView> {
    public OrderPresenter(Activity mContext, IOrderView mView) {
        super(mContext, mView);
    }
}
