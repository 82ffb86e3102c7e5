/*
 * Binds an Activity and an IHomeView through BasePresenter and adds no requests or state of its
 * own.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IHomeView;

public class HomePresenter extends BasePresenter<IHomeView> {


    public HomePresenter(Activity activity, IHomeView view) {
        super(activity, view);
    }


}
