/*
 * Loads pages of the praised list for the user id stored in SpUtils, ten per request, and hands
 * them to IPraiseView. Page 1 replaces the view's data through flushData, later pages append
 * through addData, and null marks a failure.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.resbean.GetPraisedListRespBean;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IPraiseView;
import com.privezo.nms.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

public class PraisePresenter extends BasePresenter<IPraiseView> {
    private UserModule userModule;

    public PraisePresenter(Activity mContext, IPraiseView mView) {
        super(mContext, mView);
        userModule = new UserModule((LifecycleProvider) mContext);
    }

    public void getPraisedList(int page) {
        String userId = (String) SpUtils.getParam(App.getContext(), "userId", "");
        // With no stored id the method logs and returns before onLoading, so the view gets no
        // callback.
        if (TextUtils.isEmpty(userId)) {
            Logger.e("用户信息异常");
            return;
        }
        onLoading();
        userModule.getPraisedList(userId, 10, page, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                GetPraisedListRespBean getPraisedListRespBean =
                        new Gson().fromJson(value, GetPraisedListRespBean.class);
                // The captured page number picks the target: page 1 refreshes, while page 3, for
                // example, appends. The parsed bean is passed with no code check and may be null.
                if (page == 1) {

                    mView.flushData(getPraisedListRespBean);
                } else {
                    mView.addData(getPraisedListRespBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                if (page == 1) {
                    mView.flushData(null);
                } else {
                    mView.addData(null);
                }
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }
}
