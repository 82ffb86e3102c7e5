/*
 * Presenter for the phone-binding view; it only sets up a UserModule tied to the activity and has
 * no request methods.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IBindingPhoneView;
import com.trello.rxlifecycle2.LifecycleProvider;

public class BindingPhonePresenter extends BasePresenter<IBindingPhoneView> {

    private UserModule userModule;

    public BindingPhonePresenter(Activity context, IBindingPhoneView view) {
        super(context, view);
        // The activity is cast to LifecycleProvider, so it must implement that interface.
        userModule = new UserModule(((LifecycleProvider) context));
    }
}
