/*
 * Presenter for the customer service view; it only passes the activity and view to BasePresenter
 * and makes no requests of its own.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.ICustomerServiceView;

public class CustomerServicePresenter extends BasePresenter<ICustomerServiceView> {

    public CustomerServicePresenter(Activity context, ICustomerServiceView view) {
        super(context, view);
    }
}
