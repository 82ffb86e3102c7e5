/*
 * Feeds a Fragment home list with three kinds of data: a combined first page from
 * IndexModule.getHomeList, further pages of nearby shops, and a refresh of one skeleton section.
 * Each call shows loading, subscribes a DisposableObserver and ends loading in both onError and
 * onComplete. getMoreList wraps each shop in a HomeListItem and appends the result through
 * addData, while getSkeletonRefresh writes the new items into the caller's DataBean and tells the
 * view which position to redraw.
 */
package com.privezo.nms.ui.presenter;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.resbean.HomeListItem;
import com.privezo.nms.entity.resbean.ShopBean;
import com.privezo.nms.entity.resbean.SkeletonBean;
import com.privezo.nms.module.IndexModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IHomeListView;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeListPresenter extends BasePresenter<IHomeListView> {

    private IndexModule indexModule;

    public HomeListPresenter(Fragment fragment, IHomeListView view) {
        super(fragment, view);
        indexModule = new IndexModule((LifecycleProvider) fragment);
    }

    public void getHomeList(HashMap<String, String> bannerMap, HashMap<String, String> skeletonMap, HashMap<String, String> shopMap) {
        onLoading();
        // The module already emits built HomeListItem lists, so no parsing happens here; each
        // emitted list goes to updateSkeleton.
        indexModule.getHomeList(bannerMap, skeletonMap, shopMap, new DisposableObserver<List<HomeListItem>>() {

            @Override
            public void onNext(List<HomeListItem> list) {
                mView.updateSkeleton(list);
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

    public void getMoreList(HashMap<String, String> map) {
        onLoading();
        indexModule.getDistance(map, new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                // A fresh list is built for each reply; when the reply, its data or its list is
                // null or empty, an empty list is still passed to addData.
                List<HomeListItem> list = new ArrayList<>();
                ShopBean bean = new Gson().fromJson(s, ShopBean.class);
                if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    for (int i = 0; i < bean.getData().getList().size(); i++) {
                        // Only the first shop's boolean depends on the stored distanceIsAlive
                        // preference, which defaults to false: when it is false the first item
                        // gets true, otherwise false, and every later item gets false. For
                        // example, three shops with the preference unset give true, false, false.
                        boolean distanceIsAlive = (boolean) SpUtils.getParam(App.getContext(), "distanceIsAlive", false);
                        if (i == 0) {
                            if (!distanceIsAlive) {
                                list.add(new HomeListItem(bean.getData().getList().get(i), 6, true, 3, "离我最近"));
                            } else {
                                list.add(new HomeListItem(bean.getData().getList().get(i), 6, false, 3, "离我最近"));
                            }
                        } else {
                            list.add(new HomeListItem(bean.getData().getList().get(i), 6, false, 3, "离我最近"));
                        }
                    }
                }
                mView.addData(list);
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
     * The caller passes the section's DataBean and its list position; on success the bean is
     * changed in place before refreshFinish(dataBean, position) redraws that row.
     */
    public void getSkeletonRefresh(HashMap<String, String> map, int position, SkeletonBean.DataBean dataBean) {
        onLoading();
        indexModule.getSkeletonRefresh(map, new DisposableObserver<String>() {

            @Override
            public void onNext(String s) {
                Logger.e(s);
                try {
                    JSONObject object = new JSONObject(s);
                    int code = object.optInt("code");
                    String message = object.optString("msg");
                    // optString returns the data value as JSON text, or an empty string when
                    // absent, so Gson can parse it into ItemsBean below.
                    String responseData = object.optString("data");

                    // Only code 200 applies "data"; any other code shows "msg" and keeps the row.
                    if (200 != code) {
                        ToastUtils.showToast(message);
                        return;
                    }
                    Gson gson = new Gson();
                    // If data was absent, Gson receives an empty string and returns null, and that
                    // null is set as the items.
                    SkeletonBean.DataBean.ItemsBean skeletonBean = gson.fromJson(responseData, SkeletonBean.DataBean.ItemsBean.class);
                    dataBean.setItems(skeletonBean);
                    mView.refreshFinish(dataBean, position);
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
