/*
 * Fetches one order's details and its remaining time through UserModule and hands the parsed
 * replies to IOrderDetailView. Only getOrderDetail opens loading. Both methods pass null to the
 * view on error, so the view must treat null as failure.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.entity.resbean.OrderDetailRespBean;
import com.privezo.nms.entity.resbean.OrderResidueTimeRespBean;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IOrderDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

public class OrderDetailPresenter extends BasePresenter<IOrderDetailView> {
    private UserModule userModule;

    public OrderDetailPresenter(Activity mContext, IOrderDetailView mView) {
        super(mContext, mView);
        // The Activity must implement LifecycleProvider, or this cast throws ClassCastException.
        userModule = new UserModule((LifecycleProvider) mContext);
    }

    public void getOrderDetail(int orderId) {
        onLoading();
        userModule.getOrderDetail(orderId, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                OrderDetailRespBean orderDetailRespBean =
                        new Gson().fromJson(value, OrderDetailRespBean.class);
                // The bean goes to the view with no code check; an empty body makes Gson return
                // null, which is passed on too.
                mView.flushData(orderDetailRespBean);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                mView.flushData(null);
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }

    /**
     * Runs without loading; the view gets null on failure and the parsed bean otherwise.
     */
    public void getOrderResidueTime(int orderId) {
        userModule.getOrderResidueTime(orderId, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                OrderResidueTimeRespBean orderResidueTimeRespBean =
                        new Gson().fromJson(value, OrderResidueTimeRespBean.class);
                mView.residueTime(orderResidueTimeRespBean);
            }

            @Override
            public void onError(Throwable e) {
                mView.residueTime(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
