/*
 * Wraps the home-page and shop requests of IIndexService so that each call runs on an I/O thread,
 * reports to its Observer on the main thread, retries through RetryFunction and stops when the
 * Activity or Fragment given to the constructor is destroyed. Most calls hand the service
 * Observable and the observer to rx, which applies those steps and subscribes. getBannerList,
 * getSkeleton and getDistance instead return the bare Observable when the observer is null.
 * getHomeList uses that to zip the three responses into one list of home items, then passes the
 * result through rx.
 */
package com.privezo.nms.module;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.reqbean.ReqOrderBean;
import com.privezo.nms.entity.reqbean.SetCommentBean;
import com.privezo.nms.entity.resbean.BannerBean;
import com.privezo.nms.entity.resbean.HomeListItem;
import com.privezo.nms.entity.resbean.ShopBean;
import com.privezo.nms.entity.resbean.SkeletonBean;
import com.privezo.nms.net.ServiceFactory;
import com.privezo.nms.net.function.RetryFunction;
import com.privezo.nms.service.IIndexService;
import com.privezo.nms.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexModule {
    /**
     * Read on every rx call, so requests are bound to whichever provider this field holds at
     * subscribe time.
     */
    public LifecycleProvider lifecycleProvider;
    private static final IIndexService indexService = ServiceFactory.getIndexServiceInstance();

    public IndexModule(LifecycleProvider provider) {
        lifecycleProvider = provider;
    }

    /**
     * Subscribes only when the provider is an RxAppCompatActivity or an RxFragment; any other
     * provider, null included, leaves the observer unsubscribed and it gets no callbacks. The
     * lifecycle binding comes after retryWhen, so the destroy event also ends any retry in
     * progress.
     */
    private void rx(Observable observable, Observer observer) {
        Observable scheduled = observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryFunction());

        if (lifecycleProvider instanceof RxAppCompatActivity) {
            scheduled.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
        } else if (lifecycleProvider instanceof RxFragment) {
            scheduled.compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
        }
    }

    /**
     * 轮播图
     */
    public Observable<String> getBannerList(HashMap<String, String> parma, Observer observer) {
        Observable<String> observable = indexService.getBannerList(parma);
        // A non-null observer means subscribe now and return null. A null observer returns the
        // service Observable with no threading, retry or lifecycle steps, so the caller can
        // compose it, as getHomeList does.
        if (observer != null) {
            rx(observable, observer);
            return null;
        }
        return observable;
    }

    /**
     * 最新骨架页
     */

    public Observable<String> getSkeleton(HashMap<String, String> parma, Observer observer) {
        Observable<String> observable = indexService.getSkeleton(parma);
        if (observer != null) {
            rx(observable, observer);
            return null;
        }
        return observable;
    }

    public Observable<String> getSkeletonRefresh(HashMap<String, String> parma, Observer observer) {
        // Unlike getSkeleton, this always subscribes through rx and still returns the service
        // Observable. The returned object carries none of the operators from rx, and subscribing
        // to it is a second, separate subscription.
        Observable<String> observable = indexService.getSkeletonRefresh(parma);
        rx(observable, observer);
        return observable;
    }


    /**
     * 离我最近列表
     */

    public Observable<String> getDistance(HashMap<String, String> parma, Observer observer) {
        Observable<String> observable = indexService.getDistance(parma);
        if (observer != null) {
            rx(observable, observer);
            return null;
        }
        return observable;
    }

    public void getHomeList(HashMap<String, String> bannerInput, HashMap<String, String> skeletonInput, HashMap<String, String> distanceInput, Observer observer) {

        Observable<String> bannerList = getBannerList(bannerInput, null);

        Observable<String> skeleton = getSkeleton(skeletonInput, null);

        Observable<String> distance = getDistance(distanceInput, null);

        // zip waits for one response from each source and calls apply with them in the order
        // banner, skeleton, distance. An error from any source, or a parse exception thrown inside
        // apply, ends the combined stream with that error, which then goes through the retry
        // function, so a retry resubscribes all three requests.
        Observable<List<HomeListItem>> combined = Observable.zip(bannerList, skeleton, distance, new Function3<String, String, String, List<HomeListItem>>() {
            @Override
            public List<HomeListItem> apply(String banner, String skeleton, String distanse) throws Exception {
                Logger.d("banner" + banner);
                Logger.d("skeleton" + skeleton);
                Logger.d("distanse" + distanse);

                BannerBean bannerBean = new Gson().fromJson(banner, BannerBean.class);
                // Items are appended in a fixed order: at most one banner item, then skeleton
                // items, then one item per nearby shop. A section is skipped when its parsed bean,
                // its data or its list is null or empty. For example, 2 banner entries, skeleton
                // entries with show styles 1, 3 and 2, and 3 shops give 1 + 2 + 3 = 6 items.
                List<HomeListItem> listItems = new ArrayList<>();
                if (bannerBean != null && bannerBean.getData() != null && bannerBean.getData().size() > 0) {
                    // The city text comes from the saved "city" preference and falls back to the
                    // fixed default name when none is stored.
                    listItems.add(new HomeListItem(bannerBean, 1, true, true, 4, (String) SpUtils.getParam(App.getContext(), "city", "西安市")));
                }
                SkeletonBean skeletonBean = new Gson().fromJson(skeleton, SkeletonBean.class);
                if (skeletonBean != null && skeletonBean.getData() != null && skeletonBean.getData().size() > 0) {
                    for (int i = 0; i < skeletonBean.getData().size(); i++) {
                        // Only show styles 1 and 2 produce an item, and the two differ only in the
                        // fifth constructor argument (1 or 2); any other style adds nothing for
                        // that entry.
                        switch (skeletonBean.getData().get(i).getShowStyle()) {
                            case 1:
                                listItems.add(new HomeListItem(skeletonBean.getData().get(i), 2, true, true, 1, skeletonBean.getData().get(i).getTitle()));
                                break;
                            case 2:
                                listItems.add(new HomeListItem(skeletonBean.getData().get(i), 2, true, true, 2, skeletonBean.getData().get(i).getTitle()));
                                break;
                            default:
                        }
                    }
                }
                ShopBean shopBean = new Gson().fromJson(distanse, ShopBean.class);
                if (shopBean != null && shopBean.getData() != null && shopBean.getData().getList() != null && shopBean.getData().getList().size() > 0) {
                    for (int i = 0; i < shopBean.getData().getList().size(); i++) {
                        // Only the first shop gets true as the third argument. Reaching it also
                        // stores "distanceIsAlive" as true, and this method never sets that
                        // preference back to false.
                        if (i == 0) {
                            SpUtils.setParam(App.getContext(), "distanceIsAlive", true);
                            listItems.add(new HomeListItem(shopBean.getData().getList().get(i), 6, true, 3, "离我最近"));
                        } else {
                            listItems.add(new HomeListItem(shopBean.getData().getList().get(i), 6, false, 3, "离我最近"));
                        }
                    }
                }
                return listItems;
            }
        });

        rx(combined, observer);
    }


    /**
     * 店铺详情
     */

    public Observable<String> getShopDetail(HashMap<String, String> parma, Observer observer) {
        Observable<String> observable = indexService.getShopDetail(parma);
        rx(observable, observer);
        return observable;
    }

    public Observable<String> getShopComment(HashMap<String, String> parma, Observer observer) {
        Observable<String> observable = indexService.getShopComment(parma);
        rx(observable, observer);
        return observable;
    }

    public Observable<String> getLikeStatue(HashMap<String, String> parma, Observer observer) {
        Observable<String> observable = indexService.getLikeStatue(parma);
        rx(observable, observer);
        return observable;
    }

    public Observable<String> toComment(SetCommentBean parma, Observer observer) {
        Observable<String> observable = indexService.toComment(parma);
        rx(observable, observer);
        return observable;
    }

    public Observable<String> getFoodList(HashMap<String, String> parma, Observer observer) {
        Observable<String> observable = indexService.getFoodList(parma);
        rx(observable, observer);
        return observable;
    }

    public Observable<String> toMakeOrder(ReqOrderBean parma, Observer observer) {
        Observable<String> observable = indexService.toMakeOrder(parma);
        rx(observable, observer);
        return observable;
    }


    public Observable<String> getMediaList(HashMap<String, String> parma, Observer observer) {
        Observable<String> observable = indexService.getMediaList(parma);
        rx(observable, observer);
        return observable;
    }


    public Observable<String> getVideoComment(HashMap<String, String> parma, Observer observer) {
        Observable<String> observable = indexService.getVideoComment(parma);
        rx(observable, observer);
        return observable;
    }


    public Observable<String> getMediaStatue(HashMap<String, String> parma, Observer observer) {
        Observable<String> observable = indexService.getMediaStatue(parma);
        rx(observable, observer);
        return observable;
    }


    public Observable<String> toAddPageView(HashMap<String, String> parma, Observer observer) {
        Observable<String> observable = indexService.toAddPageView(parma);
        rx(observable, observer);
        return observable;
    }


    /**
     * This and the three calls below return nothing, so results arrive only through the observer;
     * searchShop and getLikeNum accept any Map, not only a HashMap.
     */
    public void getVersionInfo(String os, Observer observer) {
        Observable<String> observable = indexService.getVersionInfo(os);
        rx(observable, observer);
    }

    public void reqCityList(Observer observer) {
        Observable<String> observable = indexService.reqCityList();
        rx(observable, observer);
    }

    public void searchShop(Map<String, String> parma, Observer observer) {
        Observable<String> observable = indexService.searchShop(parma);
        rx(observable, observer);
    }

    public void getLikeNum(Map<String, String> parma, Observer observer) {
        Observable<String> observable = indexService.getLikeNum(parma);
        rx(observable, observer);
    }

}
