/*
 * Holds only the Activity and IPayResultView given to BasePresenter, with no requests or state of
 * its own.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IPayResultView;

public class PayResultPresenter extends BasePresenter<IPayResultView> {
    public PayResultPresenter(Activity mContext, IPayResultView mView) {
        super(mContext, mView);
    }
}
