/*
 * Drives order payment: it fetches the remaining time, asks the server for payment parameters for
 * one of two channels, and launches the matching payment SDK. getWxPayInfo and getAliPayInfo pass
 * the parsed reply, or null on error, to IOrderPayView; payToWx and payToAli then take such a
 * bean. payToWx only sends the request and handles no result here. The Alipay result is posted on
 * QmsBus from a pool thread.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.resbean.GetPayAliInfoRespBean;
import com.privezo.nms.entity.resbean.GetPayWxInfoRespBean;
import com.privezo.nms.entity.resbean.OrderResidueTimeRespBean;
import com.privezo.nms.entity.resbean.PayResult;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IOrderPayView;
import com.privezo.nms.utils.ThreadManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

import java.util.Map;

public class OrderPayPresenter extends BasePresenter<IOrderPayView> {
    private UserModule userModule;

    public OrderPayPresenter(Activity mContext, IOrderPayView mView) {
        super(mContext, mView);
        userModule = new UserModule((LifecycleProvider) mContext);
    }

    /**
     * Opens no loading state; the view gets null on error.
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
    /**
     * getPayInfo is called with 2 here and with 1 in getWxPayInfo. An empty order number is
     * logged, and no request or callback follows.
     */
    public void getAliPayInfo(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            Logger.e("订单号异常");
            return;
        }
        onLoading();
        userModule.getPayInfo(2, orderNo, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                GetPayAliInfoRespBean getPayAliInfoRespBean =
                        new Gson().fromJson(value, GetPayAliInfoRespBean.class);
                mView.getAliPayInfoFinish(getPayAliInfoRespBean);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                mView.getAliPayInfoFinish(null);
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }
    public void getWxPayInfo(String orderNo) {
        if (TextUtils.isEmpty(orderNo)) {
            Logger.e("订单号异常");
            return;
        }
        onLoading();
        userModule.getPayInfo(1, orderNo, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.d(value);
                // The reply is logged twice, once as plain text and once as JSON.
                Logger.json(value);
                GetPayWxInfoRespBean getPayWxInfoRespBean =
                new Gson().fromJson(value, GetPayWxInfoRespBean.class);
                mView.getWxPayInfoFinish(getPayWxInfoRespBean);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                mView.getWxPayInfoFinish(null);
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }

    /**
     * Expects a bean whose data and sign data are non-null, as from a successful getWxPayInfo
     * reply. Each PayReq field is copied one to one from the server's sign data, and sendReq hands
     * the request over through App.iwxapi.
     */
    public void payToWx(GetPayWxInfoRespBean getPayWxInfoRespBean) {
        App.iwxapi.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = getPayWxInfoRespBean.getData().getSignData().getAppid();
        request.partnerId = getPayWxInfoRespBean.getData().getSignData().getPartnerid();
        request.prepayId = getPayWxInfoRespBean.getData().getSignData().getPrepayid();
        request.packageValue = getPayWxInfoRespBean.getData().getSignData().getPackageX();
        request.nonceStr = getPayWxInfoRespBean.getData().getSignData().getNoncestr();
        // Appending "" turns the numeric timestamp into the String that PayReq.timeStamp holds;
        // for example, 123 becomes "123".
        request.timeStamp = getPayWxInfoRespBean.getData().getSignData().getTimestamp()+"";
        request.sign = getPayWxInfoRespBean.getData().getSignData().getSign();
        App.iwxapi.sendReq(request);
    }

    /**
     * The server's order info string is the payload passed to PayTask; an empty one is logged and
     * nothing is launched.
     */
    public void payToAli(GetPayAliInfoRespBean getPayAliInfoRespBean) {
        final String payOrderNo = getPayAliInfoRespBean.getData().getOrderInfo();
        if (TextUtils.isEmpty(payOrderNo)) {
            Logger.e("支付宝支付数据包为空");
            return;
        }

        // payV2 blocks until the payment flow returns, so it runs on a ThreadManager pool thread
        // rather than the caller's thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(payOrderNo, true);
                PayResult payResult = new PayResult(result);
                Logger.d("支付宝支付结果：" + payResult);
                // Only the status "9000" counts as success; any other status sends the failure
                // event. Both events use 6 as their first value and this class's simple name as
                // source, and they differ in the second value: 1 for success, 2 for failure.
                if ("9000".equals(payResult.getResultStatus())) {
                    //支付成功
                    QmsBus.getDefault().sendDefaultEventBack(new QmsEvent<String>
                            (6, 1,
                                    OrderPayPresenter.class.getSimpleName(), "支付宝支付成功"));
                } else {
                    QmsBus.getDefault().sendDefaultEventBack(new QmsEvent<String>
                            (6, 2,
                                    OrderPayPresenter.class.getSimpleName(), "支付宝支付失败"));
                }
            }
        };

        ThreadManager.getThreadPollProxy().execute(payRunnable);
    }

}
