/*
 * Fetches app version info for the main Activity. getVersionInfo asks IndexModule with the
 * platform string "Android", parses the reply into a GetVersionRespBean with Gson and passes it to
 * getVersionFinish, or passes null on error; loading ends in both onError and onComplete.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.entity.resbean.GetVersionRespBean;
import com.privezo.nms.module.IndexModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IMainView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

public class MainPresenter extends BasePresenter<IMainView> {

    private IndexModule indexModule;

    public MainPresenter(Activity activity, IMainView view) {
        super(activity, view);
        indexModule = new IndexModule((LifecycleProvider) activity);
    }

    public void getVersionInfo() {
        onLoading();
        indexModule.getVersionInfo("Android", new DisposableObserver<String>() {
            @Override
            public void onNext(String responBody) {
                Logger.json(responBody);
                // An empty body parses to null, so the view can receive null on success as well as
                // on error.
                GetVersionRespBean versionRespBean = new Gson().fromJson(responBody, GetVersionRespBean.class);
                mView.getVersionFinish(versionRespBean);
            }

            @Override
            public void onError(Throwable e) {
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
