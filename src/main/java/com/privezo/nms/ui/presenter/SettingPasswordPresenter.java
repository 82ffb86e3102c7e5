/*
 * Sets a password using an SMS code. genCode asks UserModule to send a code to a phone, and
 * setPasswordByCode submits the code and the new password for the phone stored in preferences. A
 * 200 reply also records isSetPassword in preferences before the view is told.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.resbean.SMSCodeRespBean;
import com.privezo.nms.entity.resbean.SettingPasswordByCodeRespBean;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.net.BaseNetObserverImp;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.ISettingPasswordView;
import com.privezo.nms.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

public class SettingPasswordPresenter  extends BasePresenter<ISettingPasswordView> {

    private UserModule userModule;

    public SettingPasswordPresenter(Activity activity, ISettingPasswordView view) {
        super(activity, view);
        this.userModule = new UserModule((LifecycleProvider) activity);
    }

    public void genCode(String phone){
        // No loading indicator is shown while the code is sent, and BaseNetObserverImp parses the
        // reply and delivers a typed bean.
        userModule.genSMSCode(phone, new BaseNetObserverImp<SMSCodeRespBean>() {
            @Override
            public void onNetSuccess(SMSCodeRespBean smsCodeRespBean) {
                mView.sendCodeFinish(smsCodeRespBean);
            }
            @Override
            public void onUnKnowStatusCode(SMSCodeRespBean smsCodeRespBean) {
                // The base handling runs first and the bean is then still passed on, so the view
                // gets sendCodeFinish for both success and unknown status codes.
                super.onUnKnowStatusCode(smsCodeRespBean);
                mView.sendCodeFinish(smsCodeRespBean);
            }
        });
    }

    public void setPasswordByCode(String code ,String password){
        String phone = (String) SpUtils.getParam(App.getContext(),"phone","");
        // The phone comes from preferences, not from the number given to genCode. If none is
        // stored, the call returns before loading starts and the view hears nothing.
        if(TextUtils.isEmpty(phone)){
            Logger.e("手机号码异常");
            return;
        }
        onLoading();
        userModule.setPasswordByCode(phone,code,password, new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                Logger.json(s);
                SettingPasswordByCodeRespBean settingPasswordByCodeRespBean = new Gson().fromJson(s,SettingPasswordByCodeRespBean.class);
                // The flag is written before setPasswordFinish, so the view already sees it as
                // true when it handles a 200 reply.
                if(settingPasswordByCodeRespBean.getCode() == 200)
                    SpUtils.setParam(App.getContext(),"isSetPassword",true);
                mView.setPasswordFinish(settingPasswordByCodeRespBean);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only clears loading; setPasswordFinish is not called.
                onLoadinged();
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }

}
