/*
 * Handles the account settings screen: exchanging a WeChat authorization code for auth info,
 * binding WeChat to the stored user, and signing out. getWxInfo calls the WeChat OAuth
 * access_token endpoint directly through OkHttpUtils. bindingWx goes through UserModule with the
 * stored user id and records a successful bind in SpUtils under "isBindingWX". exit only clears
 * cached values locally and then tells the view.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.reqbean.UpdateUserInfoReqBean;
import com.privezo.nms.entity.resbean.UpdateInfoRespBean;
import com.privezo.nms.entity.resbean.WxAuthRespBean;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IAccountSettingView;
import com.privezo.nms.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.observers.DisposableObserver;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class AccountSettingPresenter extends BasePresenter<IAccountSettingView> {

    private UserModule userModule;

    public AccountSettingPresenter(Activity context, IAccountSettingView view) {
        super(context, view);
        userModule = new UserModule(((LifecycleProvider) context));
    }

    public void getWxInfo(String code) {
        Logger.d("微信授权code");
        // An empty code is reported to the view as null at once, and no request is sent.
        if (TextUtils.isEmpty(code)) {
            mView.getWxAuthInfoFinish(null);
            Logger.e("微信授权code为null");
            return;
        }

        // A default OkHttpClient is built and handed to OkHttpUtils.initClient on every call,
        // before the request is built.
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        OkHttpUtils.initClient(client);

        // The base URL can be overridden with the nms.wxOAuthUrl system property. The request
        // makes an authorization-code exchange, sending the app id, secret, code and grant_type.
        OkHttpUtils.get()
                .url(System.getProperty("nms.wxOAuthUrl", "https://api.weixin.qq.com") + "/sns/oauth2/access_token")
                .addParams("appid", "YOUR_WX_APP_ID")
                .addParams("secret", "YOUR_WX_APP_SECRET")
                .addParams("code", code)
                .addParams("grant_type", "authorization_code")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("获取微信授权信息出错");
                        mView.getWxAuthInfoFinish(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.d("微信授权信息：");
                        // The reply is parsed as is and passed on. Failures at the HTTP level
                        // reach onError instead and arrive at the view as null.
                        WxAuthRespBean wxAuthRespBean = new Gson().fromJson(response, WxAuthRespBean.class);
                        mView.getWxAuthInfoFinish(wxAuthRespBean);
                    }
                });
    }

    /**
     * 绑定微信
     * @param openId
     * @param unionId
     */
    public void bindingWx(String openId, String unionId) {
        UpdateUserInfoReqBean param = new UpdateUserInfoReqBean();
        param.setOpenId(openId);
        param.setUnionId(unionId);

        // The request bean is built before the user id check, but when the id is empty nothing is
        // sent and the view gets no call.
        String userId = (String) SpUtils.getParam(App.getContext(), "userId", "");

        if (TextUtils.isEmpty(userId)) {
            Logger.e("用户信息异常");
            return;
        }

        onLoading();
        param.setUserId(userId);
        userModule.updateUserInfo(param, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                UpdateInfoRespBean respBean = new Gson().fromJson(value, UpdateInfoRespBean.class);
                if (respBean != null) {
                    // Only a parsed reply with code 200 marks WeChat as bound locally. The view
                    // gets the bean either way, and null on a request error.
                    if (respBean.getCode() == 200) {
                        SpUtils.setParam(App.getContext(), "isBindingWX", true);
                    }
                }
                mView.bindingWxFinish(respBean);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                mView.bindingWxFinish(null);
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }

    public void exit() {
        // Removes eight cached keys one by one, and no server call is made. Any new cached user
        // value must be added here, or it will survive sign-out.
        SpUtils.clear(App.getContext(), "userId");
        SpUtils.clear(App.getContext(), "session");
        SpUtils.clear(App.getContext(), "phone");
        SpUtils.clear(App.getContext(), "avator");
        SpUtils.clear(App.getContext(), "nick");
        SpUtils.clear(App.getContext(), "isSetPassword");
        SpUtils.clear(App.getContext(), "isBindingWX");
        SpUtils.clear(App.getContext(), "isupdate");
        mView.exitFinish();
    }
}
