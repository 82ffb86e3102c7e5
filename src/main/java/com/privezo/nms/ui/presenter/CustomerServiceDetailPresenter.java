/*
 * Presenter for the customer service detail view; it holds no state and adds nothing to
 * BasePresenter beyond its constructor.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.ICustomerServiceDetailView;

public class CustomerServiceDetailPresenter extends BasePresenter<ICustomerServiceDetailView> {

    public CustomerServiceDetailPresenter(Activity context, ICustomerServiceDetailView view) {
        super(context, view);
    }
}
