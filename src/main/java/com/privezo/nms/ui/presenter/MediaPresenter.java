/*
 * Sends media requests through IndexModule and UserModule and turns each JSON string reply into a
 * call on IMediaView. Each public method subscribes a DisposableObserver that logs the reply and
 * parses it with Gson or JSONObject. The view is called only when the reply carries code 200 or a
 * non-empty list. Methods that call onLoading close it with onLoadinged in both onError and
 * onComplete, because RxJava ends a stream with exactly one of them.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.entity.reqbean.SetCommentBean;
import com.privezo.nms.entity.resbean.EmptySuccessBean;
import com.privezo.nms.entity.resbean.LikeOrCancelRespBean;
import com.privezo.nms.entity.resbean.VideoCommentBean;
import com.privezo.nms.module.IndexModule;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IMediaView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaPresenter extends BasePresenter<IMediaView> {


    /**
     * Serves the comment list, like status, page view and comment posting; userModule serves only
     * the like toggle.
     */
    private IndexModule indexModule;
    private UserModule userModule;

    public MediaPresenter(Activity mContext, IMediaView mView) {
        super(mContext, mView);
        // The cast throws ClassCastException unless the Activity implements LifecycleProvider; the
        // same Activity is the lifecycle for both modules.
        indexModule = new IndexModule((LifecycleProvider) mContext);
        userModule = new UserModule((LifecycleProvider) mContext);
    }

    /**
     * 获取视频评论，有数据时交给视图写入文件
     */
    public void getVideoComment(HashMap<String, String> map) {
        onLoading();
        indexModule.getVideoComment(map, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.d(value);
                VideoCommentBean videoCommentBean = new Gson().fromJson(value, VideoCommentBean.class);
                // The view is told only when the list has at least one entry; a missing or empty
                // list gives no callback beyond the end of loading.
                if (videoCommentBean != null && videoCommentBean.getData() != null && videoCommentBean.getData().getList() != null && videoCommentBean.getData().getList().size() > 0) {
                    mView.writeToFile(videoCommentBean);
                }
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
     * 查询是否已点赞
     */
    public void getMediaStatue(HashMap<String, String> map) {
        indexModule.getMediaStatue(map, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.d(value);
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    // A reply whose code is not 200 gives no isLike call at all, and malformed
                    // JSON is caught and only printed. optBoolean yields false when "data" is
                    // missing, so a 200 reply without data reports not liked.
                    if (200 == jsonObject.optInt("code")) {
                        if (jsonObject.optBoolean("data")) {
                            mView.isLike(true);
                        } else {
                            mView.isLike(false);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so the view keeps whatever like state it had.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * watchFinish fires only on code 200; failures are silent because onError is empty.
     */
    public void toAddPageView(HashMap<String, String> map) {
        indexModule.toAddPageView(map, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.d(value);
                EmptySuccessBean emptySuccessBean = new Gson().fromJson(value, EmptySuccessBean.class);
                if (200 == emptySuccessBean.getCode()) {
                    mView.watchFinish();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void toComment(SetCommentBean setCommentBean) {
        onLoading();
        indexModule.toComment(setCommentBean, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
               Logger.d(value);
                EmptySuccessBean emptySuccessBean = new Gson().fromJson(value, EmptySuccessBean.class);
                // A null parse result, such as from an empty body, stops here; loading still
                // closes in onComplete.
                if (emptySuccessBean == null) {
                    return;
                }
                if (200 == emptySuccessBean.getCode()) {
                    // Both code 200 and the message "SUCCESS" are required. The view then gets
                    // back the request bean it sent, not data from the reply.
                    if ("SUCCESS".equals(emptySuccessBean.getMsg())) {
                        mView.updateComment(setCommentBean);
                    }
                }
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
     * On code 200 the view flips its own state through changeLike, because the reply itself is not
     * passed to the view.
     */
    public void likeVideo(String userId, int resId, int resType) {
        onLoading();
        userModule.likeOrCancel(userId, resId, resType, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                LikeOrCancelRespBean likeOrCancelRespBean =
                        new Gson().fromJson(value, LikeOrCancelRespBean.class);
                if (200 == likeOrCancelRespBean.getCode()) {
                    mView.changeLike();
                }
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


}
