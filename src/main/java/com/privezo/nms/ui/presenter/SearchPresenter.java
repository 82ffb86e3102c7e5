/*
 * Keeps the local search history in the greenDAO session and runs paged shop searches over the
 * network. queryHistory and insertOrUpdateHistory work only on the database and report straight
 * away. searchOnNet reads location from shared preferences, builds the request map and sends each
 * page's result, or null on failure, to either a refresh or an append on the view.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.db.SearchLabelBeanDao;
import com.privezo.nms.entity.resbean.SearchShopRespBean;
import com.privezo.nms.entity.sqlbean.SearchLabelBean;
import com.privezo.nms.module.IndexModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.ISearchView;
import com.privezo.nms.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<ISearchView> {

    private IndexModule indexModule;

    public SearchPresenter(Activity activity, ISearchView view) {
        super(activity, view);
        this.indexModule = new IndexModule((LifecycleProvider) activity);
    }

    public void queryHistory(){
        // The whole table is loaded at once, with no limit, and rows come back with the highest Id
        // first.
        List<SearchLabelBean> searchLabelBeans = App.getmDaoSession().getSearchLabelBeanDao()
                .queryBuilder()
                .orderDesc(SearchLabelBeanDao.Properties.Id)
                .list();
        mView.updateHistory(searchLabelBeans);

    }

    /**
     * 插入或更新搜索记录
     * @param keyword
     */
    public void insertOrUpdateHistory(String  keyword){
        // Only the item name is set; every other field keeps its default before insertOrReplace.
        SearchLabelBean searchLabelBean = new SearchLabelBean();
        searchLabelBean.setItemName(keyword);
        App.getmDaoSession().getSearchLabelBeanDao().insertOrReplace(searchLabelBean);
    }

    public void searchOnNet(String keyword, int page){
        // Each preference is cast to String, so it must have been stored as a string. The literals
        // are used only when the key is missing.
        String cityId = (String) SpUtils.getParam(App.getContext(), "cityId","610100");
        String lat = (String) SpUtils.getParam(App.getContext(), "latitude","34.235085");
        String lon = (String) SpUtils.getParam(App.getContext(), "longitude","108.893891");
        final Map<String,String> requestMap = new HashMap<>();
        requestMap.put("keyword",keyword);
        // The page number is sent as text, so 3 becomes "3", and the page size is always 10.
        requestMap.put("page",""+page);
        requestMap.put("pageSize","10");
        requestMap.put("lat",lat);
        requestMap.put("lng",lon);
        requestMap.put("areaCode",cityId);
        onLoading();
        indexModule.searchShop(requestMap, new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                Logger.json(s);
                SearchShopRespBean searchShopRespBean = new Gson().fromJson(s,SearchShopRespBean.class);
                // Page 1 replaces the shown list and any other page is appended, so page 2 goes to
                // addData.
                if(page == 1)
                    mView.flushData(searchShopRespBean);
                else
                    mView.addData(searchShopRespBean);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                // The same split holds on failure, so the view knows whether a refresh or a
                // load-more failed.
                if(page == 1)
                    mView.flushData(null);
                else
                    mView.addData(null);
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }
}
