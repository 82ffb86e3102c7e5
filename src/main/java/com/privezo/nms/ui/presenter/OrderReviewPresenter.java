/*
 * Submits an order described by a ReqOrderBean through IndexModule and returns the parsed
 * MakeOrderRespBean to IOrderReviewView.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.entity.reqbean.ReqOrderBean;
import com.privezo.nms.entity.resbean.MakeOrderRespBean;
import com.privezo.nms.module.IndexModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IOrderReviewView;
import com.privezo.nms.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

public class OrderReviewPresenter extends BasePresenter<IOrderReviewView> {

    private IndexModule indexModule;

    public OrderReviewPresenter(Activity mContext, IOrderReviewView mView) {
        super(mContext, mView);
        // The Activity must implement LifecycleProvider, or this cast throws ClassCastException.
        indexModule = new IndexModule((LifecycleProvider) mContext);
    }

    /**
     * Loading opens here and closes in whichever of onError or onComplete ends the stream.
     */
    public void toMakeOrder(ReqOrderBean reqOrderBean) {
        onLoading();
        // The view hears about the reply. On error the loading indicator is hidden and the error
        // is shown as a toast.
        indexModule.toMakeOrder(reqOrderBean, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.d(value);
                MakeOrderRespBean makeOrderRespBean = new Gson().fromJson(value, MakeOrderRespBean.class);
                // No code check is made here, so the view decides whether the order was created; a
                // null bean from an empty reply is passed on as it is.
                mView.complete(makeOrderRespBean);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }
}
