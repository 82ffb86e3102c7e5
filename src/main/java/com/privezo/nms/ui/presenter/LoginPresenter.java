/*
 * Handles sign-in and account linking: SMS code requests, password or code login, Wx login,
 * exchanging a Wx authorization code for token data, and binding a Wx identity to the current
 * user. On success the login methods save userId and session through SpUtils, and the phone logins
 * also save the phone; bindingWx reads that saved userId back, so a login must come before
 * binding. Most calls go through UserModule with the Activity as LifecycleProvider, while
 * getWxInfo calls the OAuth endpoint directly with OkHttpUtils. Results go to ILoginView, and
 * several error paths pass null.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.reqbean.LoginReqBean;
import com.privezo.nms.entity.reqbean.UpdateUserInfoReqBean;
import com.privezo.nms.entity.resbean.LoginRespBean;
import com.privezo.nms.entity.resbean.SMSCodeRespBean;
import com.privezo.nms.entity.resbean.UpdateInfoRespBean;
import com.privezo.nms.entity.resbean.WxAuthRespBean;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.net.BaseNetObserverImp;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.ILoginView;
import com.privezo.nms.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.observers.DisposableObserver;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 登录，绑定微信presenter
 */
public class LoginPresenter extends BasePresenter<ILoginView> {

    private UserModule userModule;

    public LoginPresenter(Activity activity, ILoginView view) {
        super(activity, view);
        userModule = new UserModule((LifecycleProvider) activity);
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    public void genCode(final String phone) {
        // No loading state is shown here. Both the success callback and the unknown-status
        // callback, after its base handling runs, pass the bean to sendCodeFinish, so the view
        // gets the same callback either way.
        userModule.genSMSCode(phone, new BaseNetObserverImp<SMSCodeRespBean>() {
            @Override
            public void onNetSuccess(SMSCodeRespBean smsCodeRespBean) {
                mView.sendCodeFinish(smsCodeRespBean);
            }

            @Override
            public void onUnKnowStatusCode(SMSCodeRespBean smsCodeRespBean) {
                super.onUnKnowStatusCode(smsCodeRespBean);
                mView.sendCodeFinish(smsCodeRespBean);
            }
        });
    }

    /**
     * 账户密码登录
     *
     * @param phone
     * @param password
     */
    public void login(final String phone, String password) {
        onLoading();
        // loginCode sends the same request bean with CODE instead, so only this prefix separates
        // the two kinds of login.
        LoginReqBean param = new LoginReqBean(phone, "PWD" + password);//拼接成PWD+密码
        userModule.login(param, new DisposableObserver<LoginRespBean>() {
            @Override
            public void onNext(LoginRespBean responBody) {
                // Credentials are saved only when data is present; userId is stored as a String,
                // so readers such as bindingWx must read it back as a String, and a null or empty
                // token is saved as "".
                if (responBody.getData() != null) {
                    String token = responBody.getData().getToken();
                    int userId = responBody.getData().getUserId();
                    SpUtils.setParam(App.getContext(), "userId", userId + "");
                    SpUtils.setParam(App.getContext(), "session", TextUtils.isEmpty(token) ? "" : token);
                    SpUtils.setParam(App.getContext(), "phone", phone);//保存登陆成功之后的手机号
                }
                mView.loginFinish(responBody);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }

    /**
     * 验证码登录
     *
     * @param phone 手机号
     * @param code  验证码
     */
    public void loginCode(final String phone, String code) {
        onLoading();
        LoginReqBean param = new LoginReqBean(phone, "CODE" + code);//拼接成CODE+验证码
        userModule.login(param, new DisposableObserver<LoginRespBean>() {
            @Override
            public void onNext(LoginRespBean responBody) {
                if (responBody.getData() != null) {
                    String token = responBody.getData().getToken();
                    int userId = responBody.getData().getUserId();
                    SpUtils.setParam(App.getContext(), "userId", userId + "");
                    // The token is saved as returned here, without the empty-string fallback used
                    // in login.
                    SpUtils.setParam(App.getContext(), "session", token);
                    SpUtils.setParam(App.getContext(), "phone", phone);//保存登陆成功之后的手机号
                }
                mView.loginFinish(responBody);
            }

            @Override
            public void onError(Throwable e) {
                // The view gets null on failure, so loginFinish must handle a null bean.
                onLoadinged();
                mView.loginFinish(null);
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }

    /**
     * 微信登录
     *
     * @param openId  微信openId
     * @param unionId
     */
    public void loginByWx(String openId, String unionId) {
        // No loading state is shown for Wx login, and the reply arrives as a raw string that is
        // parsed here.
        userModule.loginByWx(openId, unionId, new DisposableObserver<String>() {
            @Override
            public void onNext(String responBody) {
                LoginRespBean loginRespBean = new Gson().fromJson(responBody, LoginRespBean.class);
                // Credentials are saved only for code 200 with data, and no phone is saved because
                // this login has none; the parsed bean goes to the view in either case.
                if (loginRespBean.getData() != null && loginRespBean.getCode() == 200) {
                    String token = loginRespBean.getData().getToken();
                    int userId = loginRespBean.getData().getUserId();
                    SpUtils.setParam(App.getContext(), "userId", userId + "");
                    SpUtils.setParam(App.getContext(), "session", token);
                }
                mView.loginByWxFinish(loginRespBean);
            }

            @Override
            public void onError(Throwable e) {
                mView.loginByWxFinish(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取微信授权信息
     *
     * @param code
     */
    public void getWxInfo(String code) {
        // An empty or null code reports null at once and skips the request.
        if (TextUtils.isEmpty(code)) {
            mView.getWxAuthInfoFinish(null);
            Logger.e("微信授权code为null");
            return;
        }

        // OkHttpUtils is given a new default OkHttpClient on every call, before the request is
        // built.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .build());

        // This is an OAuth authorization-code exchange: appid, secret, the code and
        // grant_type=authorization_code go as query parameters, and the base URL can be replaced
        // through the nms.wxOAuthUrl system property.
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
                        // The reply is parsed without checking for an error body, so the view
                        // receives whatever fields Gson could map.
                        WxAuthRespBean authRespBean = new Gson().fromJson(response, WxAuthRespBean.class);
                        mView.getWxAuthInfoFinish(authRespBean);
                    }
                });
    }

    /**
     * 绑定微信
     *
     * @param openId  微信openId
     * @param unionId 微信unionId
     */
    public void bindingWx(String openId, String unionId) {
        UpdateUserInfoReqBean param = new UpdateUserInfoReqBean();
        param.setOpenId(openId);
        param.setUnionId(unionId);
        // Binding needs the userId saved by a login; without it the method logs and returns before
        // showing loading or calling the view.
        String userId = (String) SpUtils.getParam(App.getContext(), "userId", "");
        if (TextUtils.isEmpty(userId)) {
            Logger.e("用户信息异常");
            return;
        }
        onLoading();
        param.setUserId(userId);
        userModule.updateUserInfo(param, new DisposableObserver<String>() {
            @Override
            public void onNext(String responBody) {
                Logger.json(responBody);
                UpdateInfoRespBean updateInfoRespBean = new Gson().fromJson(responBody, UpdateInfoRespBean.class);
                if (updateInfoRespBean != null && updateInfoRespBean.getCode() == 200) {
                    // The isBindingWX flag is set only for code 200; the bean, or null on error,
                    // still goes to bindingWxFinish.
                    SpUtils.setParam(App.getContext(), "isBindingWX", true);//保存已绑定微信的标识
                }
                mView.bindingWxFinish(updateInfoRespBean);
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
}
