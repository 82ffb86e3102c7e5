/*
 * Asks IndexModule for version information for the "Android" platform and passes the parsed
 * GetVersionRespBean to the view, or null when the request fails.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.entity.resbean.GetVersionRespBean;
import com.privezo.nms.module.IndexModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IVersionView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

public class VersionPresenter extends BasePresenter<IVersionView> {

    IndexModule indexModule;

    public VersionPresenter(Activity activity, IVersionView view) {
        super(activity, view);
        this.indexModule = new IndexModule((LifecycleProvider) activity);
    }

    public void getVersionInfo() {
        onLoading();
        indexModule.getVersionInfo("Android", new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                Logger.json(s);
               GetVersionRespBean getVersionRespBean = new Gson().fromJson(s,GetVersionRespBean.class);
               // The bean is handed over as parsed, with no check of its code.
               mView.getVersionFinish(getVersionRespBean);
            }

            @Override
            public void onError(Throwable e) {
                // Loading is cleared before the view is told, and the null result is the view's
                // only sign of failure.
                onLoadinged();
                mView.getVersionFinish(null);
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }
}
