/*
 * Holds only the Activity and IMenuView given to BasePresenter and adds no requests or state.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IMenuView;

public class MenuPresenter extends BasePresenter<IMenuView> {
    public MenuPresenter(Activity mContext, IMenuView mView) {
        super(mContext, mView);
    }
}
