/*
 * Sends a refund request for one order through UserModule and hands the parsed RefundOrderRespBean
 * to the view. If the request fails, the view gets null instead, so refundFinish must handle both
 * cases.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.entity.resbean.RefundOrderRespBean;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IRefundOrderView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

public class RefundOrderPresenter extends BasePresenter<IRefundOrderView> {

    private UserModule userModule;

    public RefundOrderPresenter(Activity activity, IRefundOrderView view) {
        super(activity, view);
        // The activity is cast to LifecycleProvider, so this presenter can only be built from an
        // activity that implements it; any other activity makes the cast throw ClassCastException.
        this.userModule = new UserModule((LifecycleProvider) activity);
    }

    public void refundOrder(int orderId, String cause){
        onLoading();
        // The leading 1 is sent unchanged on every refund; only orderId and cause vary per call.
        userModule.refundOrder(1,orderId,cause, new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                Logger.json(s);
                RefundOrderRespBean refundOrderRespBean = new Gson().fromJson(s,RefundOrderRespBean.class);
                mView.refundFinish(refundOrderRespBean);
            }

            @Override
            public void onError(Throwable e) {
                mView.refundFinish(null);
                onLoadinged();
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }
}
