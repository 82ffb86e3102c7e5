/*
 * Changes the password by checking the old one: the stored userId and the old and new passwords go
 * to UserModule, and the parsed reply is passed to the view. Loading starts only once a userId is
 * present, and either terminal callback clears it.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.resbean.SettingPasswordByOldRespBean;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.ISettingPasswordByOldView;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

public class SettingPasswordByOldPresenter extends BasePresenter<ISettingPasswordByOldView> {

    private UserModule userModule;

    public SettingPasswordByOldPresenter(Activity activity, ISettingPasswordByOldView view) {
        super(activity, view);
        this.userModule = new UserModule((LifecycleProvider) activity);
    }

    public void setPasswordByOld(String oldPassword ,String newPassword){
        String userId = (String) SpUtils.getParam(App.getContext(),"userId","");
        // With no stored userId the request is skipped after logging, and the view gets no
        // callback at all.
        if(TextUtils.isEmpty(userId)){
            Logger.e("用户信息异常");
            return;
        }
        onLoading();
        userModule.setPasswordByOld(userId,oldPassword,newPassword, new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                Logger.json(s);
                SettingPasswordByOldRespBean settingPasswordByOldRespBean = new Gson().fromJson(s,SettingPasswordByOldRespBean.class);
                // The reply is passed on whatever its code, so the view decides whether the change
                // succeeded.
                mView.setPasswordFinsh(settingPasswordByOldRespBean);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                // On failure only a toast is shown; setPasswordFinsh is not called.
                ToastUtils.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }
}
