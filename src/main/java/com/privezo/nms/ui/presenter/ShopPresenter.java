/*
 * Drives the shop screen. Each public method sends one request through IndexModule or UserModule,
 * parses the JSON reply with Gson or org.json and calls one view method. Every method but
 * getSkeleton shows loading first and clears it from onError or onComplete. Results are filtered
 * by the reply's code, so for some codes the view receives nothing. likeOrCancel and likeShop call
 * the same endpoint and differ only in whether the view is told the result.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.entity.reqbean.SetCommentBean;
import com.privezo.nms.entity.resbean.EmptySuccessBean;
import com.privezo.nms.entity.resbean.HomeListItem;
import com.privezo.nms.entity.resbean.LikeOrCancelRespBean;
import com.privezo.nms.entity.resbean.ShopCommentBean;
import com.privezo.nms.entity.resbean.ShopInfoBean;
import com.privezo.nms.entity.resbean.SkeletonBean;
import com.privezo.nms.module.IndexModule;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IShopView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopPresenter extends BasePresenter<IShopView> {

    private IndexModule indexModule;
    private UserModule userModule;

    public ShopPresenter(Activity activity, IShopView view) {
        super(activity, view);
        // Both modules are built from the same activity cast to LifecycleProvider, so the activity
        // must implement it or construction throws ClassCastException.
        this.indexModule = new IndexModule((LifecycleProvider) activity);
        this.userModule = new UserModule((LifecycleProvider) activity);
    }

    /**
     * Turns the skeleton reply into list items: showStyle 1 and 2 each become a HomeListItem
     * carrying the entry's title, and every other style is dropped. For data with styles [1, 3,
     * 2], the list holds two items in that order. updateData is called even when the reply is null
     * or has no data, in which case it gets an empty list, and no loading indicator is used.
     */
    public void getSkeleton(HashMap<String,String> hashMap){
        indexModule.getSkeleton(hashMap, new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                List<HomeListItem> list = new ArrayList<>();
                SkeletonBean bean = new Gson().fromJson(s,SkeletonBean.class);
                if(bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    for (int i = 0; i < bean.getData().size(); i++) {
                        SkeletonBean.DataBean dataBean = bean.getData().get(i);
                        switch (dataBean.getShowStyle()) {
                            case 1:
                                list.add(new HomeListItem(dataBean, 2, true, 1, bean.getData().get(i).getTitle()));
                                break;
                            case 2:
                                list.add(new HomeListItem(dataBean, 2, true, 2, bean.getData().get(i).getTitle()));
                                break;
                        }
                    }
                }
                mView.updateData(list);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 获取店铺信息
    public void getShopInfo(HashMap<String,String> hashMap){
        onLoading();
        indexModule.getShopDetail(hashMap, new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                Logger.d(s);
                ShopInfoBean bean = new Gson().fromJson(s,ShopInfoBean.class);
                if (bean == null)
                    return;
                // Only codes 200 and 500 are acted on: 200 shows the info and 500 switches to the
                // empty view. Any other code leaves the screen unchanged, while onComplete still
                // clears loading.
                if(200 == bean.getCode()) {
                    mView.updateInfo(bean);
                }else if(500 == bean.getCode()){
                    mView.setEmptyView();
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

    // 获取店铺评论
    public void getShopComment(HashMap<String,String> hashMap){
        onLoading();
        indexModule.getShopComment(hashMap, new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                Logger.d(s);
                ShopCommentBean bean = new Gson().fromJson(s,ShopCommentBean.class);
                if (bean == null)
                    return;
                // The comment bean is passed on whatever its code; only a null parse is dropped.
                mView.updateComment(bean);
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

    // 获取点赞状态
    public void getLikeStatue(HashMap<String,String> hashMap){
        onLoading();
        indexModule.getLikeStatue(hashMap, new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                Logger.d("LIKE YOU" + s);
                int code;
                int isLike;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    // optInt gives 0 when code is absent, so such a reply never updates the like
                    // state.
                    code = jsonObject.optInt("code");
                    // getJSONObject and getInt throw when data or isLike is missing. That lands in
                    // the catch below before the code check runs, and the view is left unchanged.
                    JSONObject data = jsonObject.getJSONObject("data");
                    isLike = data.getInt("isLike");
                    if(code == 200)
                         mView.updateLike(isLike);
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

    // 提交评论
    public void toComment(SetCommentBean bean){
        onLoading();
        indexModule.toComment(bean, new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                Logger.d(s);
                EmptySuccessBean data = new Gson().fromJson(s, EmptySuccessBean.class);
                if (data == null)
                    return;
                // Both conditions must hold, and the msg match is case-sensitive. Calling equals
                // on the literal keeps a null msg from throwing.
                if (200 == data.getCode() && "SUCCESS".equals(data.getMsg()))
                    mView.updateComment();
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
     * Sends the like toggle but only logs the reply; the view is not told the outcome.
     */
    public void likeOrCancel(String userId,int resId,int resType){
        onLoading();
        userModule.likeOrCancel(userId, resId, resType, new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                Logger.json(s);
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

    public void likeShop(String userId,int resId,int resType){
        onLoading();
        userModule.likeOrCancel(userId, resId, resType, new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                Logger.json(s);
                // Any code other than 200, or an empty body, is reported to the view as not liked (0).
                LikeOrCancelRespBean bean = new Gson().fromJson(s, LikeOrCancelRespBean.class);
                // A 200 reply reports 1 without reading any like state from the body.
                if(bean != null && 200 == bean.getCode()){
                    // 点赞成功
                    mView.updateIsLike(1);
                }else{
                    // 点赞失败
                    mView.updateIsLike(0);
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
