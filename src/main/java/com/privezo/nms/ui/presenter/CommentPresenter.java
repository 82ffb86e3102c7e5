/*
 * Loads the user's comment list page by page and toggles likes, both for the user id stored in
 * SpUtils. Each call logs and returns early when that id is empty. Otherwise it shows loading,
 * calls UserModule and parses the JSON reply with Gson for ICommentView. Page 1 replaces the shown
 * data, and later pages append to it.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.resbean.CommentListRespBean;
import com.privezo.nms.entity.resbean.LikeOrCancelRespBean;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.ICommentView;
import com.privezo.nms.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

public class CommentPresenter extends BasePresenter<ICommentView> {

    private UserModule userModule;

    public CommentPresenter(Activity context, ICommentView view) {
        super(context, view);
        userModule = new UserModule(((LifecycleProvider) context));
    }

    /**
     * 获取评论列表
     * @param page
     */
    public void getCommentList(int page) {

        String userId = (String)SpUtils.getParam(App.getContext(), "userId", "");

        if (TextUtils.isEmpty(userId)) {
            Logger.e("用户信息异常");
            return;
        }

        onLoading();

        // Requests pages of 10. On success, page 1 goes to flushData and any other page goes to
        // addData; on error the same branch receives null instead.
        userModule.getCommentList(userId, 10, page, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                CommentListRespBean commentListRespBean = new Gson().fromJson(value, CommentListRespBean.class);
                if (page == 1) {
                    mView.flushData(commentListRespBean);
                } else {
                    mView.addData(commentListRespBean);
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

    /**
     * 点赞取消点赞
     * @param checkinStoreId
     */
    public void likeOrCancel(int checkinStoreId) {
        String userId = (String)SpUtils.getParam(App.getContext(), "userId", "");

        if (TextUtils.isEmpty(userId)) {
            Logger.e("用户信息异常");
            return;
        }

        onLoading();

        userModule.likeOrCancel(userId, checkinStoreId, 10, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                LikeOrCancelRespBean respBean = new Gson().fromJson(value, LikeOrCancelRespBean.class);
                mView.likeOrCancelFinish(respBean);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only ends the loading state, and the view gets no call.
                onLoadinged();
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }
}
