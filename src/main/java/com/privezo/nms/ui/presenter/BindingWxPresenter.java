/*
 * Presenter for the WeChat-binding view; it adds nothing to BasePresenter beyond passing the
 * activity and view to it.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IBindingWxView;

public class BindingWxPresenter extends BasePresenter<IBindingWxView> {

    public BindingWxPresenter(Activity context, IBindingWxView view) {
        super(context, view);
    }
}
