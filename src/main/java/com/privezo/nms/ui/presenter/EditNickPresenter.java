/*
 * Saves profile changes from the nickname screen. It sends the caller's UpdateUserInfoReqBean,
 * with the stored user id filled in, through UserModule and passes the parsed reply to
 * IEditNickView.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.reqbean.UpdateUserInfoReqBean;
import com.privezo.nms.entity.resbean.UpdateInfoRespBean;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IEditNickView;
import com.privezo.nms.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

public class EditNickPresenter extends BasePresenter<IEditNickView> {

    private UserModule userModule;

    public EditNickPresenter(Activity context, IEditNickView view) {
        super(context, view);
        userModule = new UserModule(((LifecycleProvider) context));
    }

    /**
     * When no user id is stored, nothing is sent and the view gets no call.
     */
    public void updateUserInfo(UpdateUserInfoReqBean bean) {
        String userId = (String) SpUtils.getParam(App.getContext(), "userId", "");

        if (TextUtils.isEmpty(userId)) {
            Logger.e("用户信息异常");
            return;
        }

        onLoading();
        // The id is written into the caller's bean only after the check, so an early return leaves
        // the bean as it was.
        bean.setUserId(userId);
        userModule.updateUserInfo(bean, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                UpdateInfoRespBean respBean = new Gson().fromJson(value, UpdateInfoRespBean.class);
                // The reply's code is not checked here, so the view receives the bean whatever
                // status it carries.
                mView.editNickFinish(respBean);
            }

            @Override
            public void onError(Throwable e) {
                // On a request error only the loading state ends, and editNickFinish is not
                // called.
                onLoadinged();
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }
}
