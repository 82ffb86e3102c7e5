/*
 * Drives the reset-password flow for IForgetPasswordView: it requests an SMS code for a phone
 * number, then sets a new password with that code. The phone is either the one saved in
 * preferences or one the caller passes in. Calls go through UserModule, which is built from the
 * activity cast to an RxLifecycle LifecycleProvider, so the activity must implement that
 * interface. Each password call shows a loading state first and hides it on error or completion.
 * It parses the raw JSON reply with Gson and records isSetPassword in preferences when the code is
 * 200.
 */
package com.privezo.nms.ui.fragment;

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
import com.privezo.nms.ui.view.IForgetPasswordView;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

public class ForgetPasswordPresenter extends BasePresenter<IForgetPasswordView> {
    private UserModule userModule;

    public ForgetPasswordPresenter(Activity activity, IForgetPasswordView iForgetPasswordView) {
        super(activity, iForgetPasswordView);
        // This cast throws ClassCastException if the activity does not implement
        // LifecycleProvider.
        userModule = new UserModule((LifecycleProvider) activity);
    }

    public void genCode(String phone) {
        userModule.genSMSCode(phone, new BaseNetObserverImp<SMSCodeRespBean>() {

            @Override
            public void onNetSuccess(SMSCodeRespBean smsCodeRespBean) {
                mView.sendCodeFinish(smsCodeRespBean);
            }

            @Override
            public void onUnKnowStatusCode(SMSCodeRespBean respBase) {
                super.onUnKnowStatusCode(respBase);
                // After the base handling, unknown status codes are also passed to the view, so
                // the view hears about every response, not only successes.
                mView.sendCodeFinish(respBase);
            }
        });
    }

    public void setPasswordByCode(String code, String pwd) {
        // Reads the saved phone from shared preferences, with an empty string as the default when
        // none was stored.
        String phont = (String) SpUtils.getParam(App.getContext(), "phone", "");
        if (TextUtils.isEmpty(phont)) {
            Logger.e("手机号码异常");
            // With no stored phone, the request is skipped before any loading state starts, so the
            // view gets no callback at all.
            return;
        }
        // Loading starts only after the phone check, so every request that starts it ends it in
        // onError or onComplete.
        onLoading();
        userModule.setPasswordByCode(phont, code, pwd, new DisposableObserver<String>() {
            @Override
            public void onNext(String response) {
                Logger.json(response);
                SettingPasswordByCodeRespBean settingPasswordByCodeRespBean = new Gson().fromJson(response,
                        SettingPasswordByCodeRespBean.class);
                // The parsed result reaches the view whatever its code; only code 200 also marks
                // the password as set in preferences.
                if (settingPasswordByCodeRespBean.getCode() == 200) {
                    SpUtils.setParam(App.getContext(), "isSetPassword", true);
                }
                mView.setPasswordFinish(settingPasswordByCodeRespBean);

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

    /**
     * Works like setPasswordByCode, but with the phone given by the caller, so there is no
     * preference lookup and no empty-phone check.
     */
    public void setPasswordByCodePhone(String phone, String code, String pwd) {

        onLoading();
        userModule.setPasswordByCode(phone, code, pwd, new DisposableObserver<String>() {
            @Override
            public void onNext(String response) {
                Logger.json(response);
                SettingPasswordByCodeRespBean settingPasswordByCodeRespBean = new Gson().fromJson(response,
                        SettingPasswordByCodeRespBean.class);
                if (settingPasswordByCodeRespBean.getCode() == 200) {
                    SpUtils.setParam(App.getContext(), "isSetPassword", true);
                }
                mView.setPasswordFinish(settingPasswordByCodeRespBean);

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
