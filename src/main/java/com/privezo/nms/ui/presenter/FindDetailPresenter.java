/*
 * Drives a detail screen's network calls for comments, likes, page views and like state. Each
 * public method hands its request data to IndexModule or UserModule with an RxJava
 * DisposableObserver, parses the JSON string reply with Gson or org.json, and pushes the result to
 * the IFindDetailView held in mView. Every method except toAddPageView calls onLoading() first and
 * onLoadinged() from both onError and onComplete, so the loading state ends whether the stream
 * fails or finishes. Both modules are built from the same Activity, cast to LifecycleProvider.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.entity.reqbean.SetCommentBean;
import com.privezo.nms.entity.resbean.EmptySuccessBean;
import com.privezo.nms.entity.resbean.LikeOrCancelRespBean;
import com.privezo.nms.entity.resbean.ShopCommentBean;
import com.privezo.nms.module.IndexModule;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IFindDetailView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FindDetailPresenter extends BasePresenter<IFindDetailView> {

    private IndexModule indexModule;
    private UserModule userModule;

    public FindDetailPresenter(Activity activity, IFindDetailView view) {
        super(activity, view);
        // The cast throws ClassCastException unless the Activity implements LifecycleProvider;
        // both modules are given this one provider.
        LifecycleProvider lifecycleProvider= (LifecycleProvider) activity;
        indexModule = new IndexModule(lifecycleProvider);
        userModule = new UserModule(lifecycleProvider);
    }

    public void getShopComment(HashMap<String, String> map) {
        onLoading();
        indexModule.getShopComment(map, new DisposableObserver<String>() {
            @Override
            public void onNext(String responBody) {
                Logger.d(responBody);
                // Gson returns null for an empty body, and the guard then leaves the view
                // untouched; a malformed body makes fromJson throw JsonSyntaxException instead.
                ShopCommentBean shopCommentBean = new Gson().fromJson(responBody, ShopCommentBean.class);
                if (shopCommentBean == null) {
                    return;
                }
                mView.updateComment(shopCommentBean);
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

    public void toComment(SetCommentBean param) {
        onLoading();
        indexModule.toComment(param, new DisposableObserver<String>() {
            @Override
            public void onNext(String responBody) {
                Logger.d(responBody);
                EmptySuccessBean success = new Gson().fromJson(responBody, EmptySuccessBean.class);
                if (success != null) {
                    // The view is told only when code is 200 and msg is exactly "SUCCESS",
                    // case-sensitive; any other reply is dropped without notice, and
                    // updateComment() receives none of the response data.
                    if ((200 == success.getCode()) && ("SUCCESS".equals(success.getMsg()))) {
                        mView.updateComment();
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
     * Sends the same request as likeShop but only logs the reply, so the view is not told the
     * outcome.
     */
    public void likeOrCancel(String userId, int resId, int resType) {
        onLoading();
        userModule.likeOrCancel(userId, resId, resType, new DisposableObserver<String>() {
            @Override
            public void onNext(String responBody) {
                Logger.d(responBody);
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
     * Records a page view without any loading state; errors and completion are ignored, so the
     * screen does not react to this call in any way.
     */
    public void toAddPageView(HashMap<String,String> map){
        indexModule.toAddPageView(map, new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                Logger.d(s);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取媒体点赞状态
     * @param param
     */
    public void getMediaStatue(HashMap<String, String> param){
        onLoading();
        indexModule.getMediaStatue(param, new DisposableObserver<String>() {
            @Override
            public void onNext(String responBody) {
                Logger.d("LIKE YOU"+responBody);
                try {
                    // Reads the fields by hand: optInt gives 0 and optBoolean false when a key is
                    // missing, so a reply without code never reaches the view, and one with code
                    // 200 but no data reports not liked. A body that is not a JSON object is only
                    // printed.
                    JSONObject object = new JSONObject(responBody);
                    int code = object.optInt("code");
                    boolean data = object.optBoolean("data");
                    if (code == 200) {
                        mView.isLiked(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
     * 点赞餐厅
     * @param userId
     * @param resId
     * @param resType
     */
    public void likeShop(String userId, int resId, int resType) {
        onLoading();
        userModule.likeOrCancel(userId, resId, resType, new DisposableObserver<String>() {
            @Override
            public void onNext(String responBody) {
                Logger.json(responBody);
                LikeOrCancelRespBean res = new Gson().fromJson(responBody, LikeOrCancelRespBean.class);
                // On code 200 the view flips its own liked state through changeIsLike(); the new
                // state is not read from the reply.
                if (200 == res.getCode()) {
                    mView.changeIsLike();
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
     * 获取媒体点赞数
     */
    public void getLikeNum(HashMap<String, String> param) {
        onLoading();
        indexModule.getLikeNum(param, new DisposableObserver<String>() {
            @Override
            public void onNext(String responBody) {
                Logger.json(responBody);
                try {
                    JSONObject object = new JSONObject(responBody);
                    if (object.optInt("code") == 200) {
                        // getJSONObject throws JSONException when data is missing or not an
                        // object, which the catch below only prints; likeNum falls back to 0 when
                        // absent. For example {"code":200,"data":{"likeNum":5}} shows 5.
                        mView.updateLikeNum(object.getJSONObject("data").optInt("likeNum"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
