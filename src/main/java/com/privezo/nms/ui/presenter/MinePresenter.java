/*
 * Loads the signed-in user's profile and statistics for IMineView, reading the user id from
 * SpUtils preferences under "userId". getUserInfo also writes profile fields back into those
 * preferences, so later reads see the refreshed values. Both methods stop before any request when
 * no id is stored.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.resbean.GetStaisticRespBean;
import com.privezo.nms.entity.resbean.UserInfoRespBean;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IMineView;
import com.privezo.nms.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

public class MinePresenter extends BasePresenter<IMineView> {
    private UserModule userModule;

    public MinePresenter(Activity mContext, IMineView mView) {
        super(mContext, mView);
        userModule = new UserModule((LifecycleProvider) mContext);
    }

    /**
     * With no stored id it logs and returns before onLoading, so no loading opens and the view
     * gets no callback.
     */
    public void getUserInfo() {
        String userId = (String) SpUtils.getParam(App.getContext(), "userId", "");
        if (TextUtils.isEmpty(userId)) {
            Logger.e("userId异常：" + userId);
            return;
        }
        onLoading();
        userModule.getUserInfo(userId, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                UserInfoRespBean userInfoRespBean = new Gson().fromJson(value, UserInfoRespBean.class);
                if (userInfoRespBean != null && userInfoRespBean.getData() != null) {
                    // The numeric id from the reply replaces the stored string; for example, 42 is
                    // saved as "42".
                    int userId = userInfoRespBean.getData().getUserId();

                    SpUtils.setParam(App.getContext(), "userId", "" + userId);
                    // Avatar, nickname and phone are overwritten only when the reply has non-empty
                    // values, so a blank field keeps the earlier stored value.
                    if (!TextUtils.isEmpty(userInfoRespBean.getData().getAvatar())) {
                        SpUtils.setParam(App.getContext(), "avator", userInfoRespBean.getData().getAvatar());
                    }
                    if (!TextUtils.isEmpty(userInfoRespBean.getData().getNickName())) {
                        SpUtils.setParam(App.getContext(), "nick", userInfoRespBean.getData().getNickName());
                    }
                    // "isupdate" is reset to false on every usable reply. Any nonzero isSetPwd or
                    // isBindWx, for example 1, is stored as true, and 0 is stored as false.
                    SpUtils.setParam(App.getContext(), "isupdate", false);
                    SpUtils.setParam(App.getContext(),
                            "isSetPassword", userInfoRespBean.getData().getIsSetPwd() != 0);
                    SpUtils.setParam(App.getContext(),
                            "isBindingWX", userInfoRespBean.getData().getIsBindWx() != 0);
                    if (!TextUtils.isEmpty(userInfoRespBean.getData().getPhone())) {
                        SpUtils.setParam(App.getContext(),
                                "phone", userInfoRespBean.getData().getPhone());
                    }
                }

                // Called even when parsing gave null or no data, so the view must handle both a
                // null bean and a bean without data.
                mView.flushUserInfo(userInfoRespBean);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                mView.flushUserInfo(null);
            }

            @Override
            public void onComplete() {
                onLoadinged();

            }
        });
    }

    /**
     * Unlike getUserInfo, this opens no loading state; on error the view receives null.
     */
    public void getStatistic() {
        String userId = (String) SpUtils.getParam(App.getContext(), "userId", "");
        if (TextUtils.isEmpty(userId)) {
            Logger.e("用户信息异常");
            return;
        }
        userModule.getStatistic(userId, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                GetStaisticRespBean getStaisticRespBean =
                        new Gson().fromJson(value, GetStaisticRespBean.class);
                mView.flushStatistic(getStaisticRespBean);
            }

            @Override
            public void onError(Throwable e) {
                mView.flushStatistic(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
