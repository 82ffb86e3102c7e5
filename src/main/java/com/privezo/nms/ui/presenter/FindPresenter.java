/*
 * Loads the media list for a Fragment-backed screen. getMediaList shows loading, asks IndexModule
 * for the list, parses the JSON string into a MediaBean with Gson and hands it to the IFindView;
 * onError and onComplete both end the loading state.
 */
package com.privezo.nms.ui.presenter;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.entity.resbean.MediaBean;
import com.privezo.nms.module.IndexModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IFindView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

public class FindPresenter extends BasePresenter<IFindView> {
    private IndexModule indexModule;

    public FindPresenter(Fragment fragment, IFindView view) {
        super(fragment, view);
        // The Fragment must implement LifecycleProvider, otherwise this cast throws
        // ClassCastException.
        indexModule=new IndexModule((LifecycleProvider) fragment);
    }

    public void getMediaList(HashMap<String,String> map){
        onLoading();
        indexModule.getMediaList(map, new DisposableObserver<String>() {
            @Override
            public void onNext(String responBody) {
                Logger.d(responBody);
                MediaBean media = new Gson().fromJson(responBody, MediaBean.class);
                // Gson yields null for an empty body, and that null is passed straight to
                // updateMediaList.
                mView.updateMediaList(media);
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
