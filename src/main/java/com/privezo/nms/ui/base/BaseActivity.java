/*
 * Base for presenter-driven screens. onCreate styles the status bar, inflates the subclass layout
 * and binds views, then calls the hooks initPresenter, initView and initData in that order,
 * stopping if no presenter was assigned. Page start and end are reported to JAnalytics, and
 * onDestroy detaches the presenter and reports how long the activity existed. It also offers a
 * status bar style switch and a network availability check.
 */
package com.privezo.nms.ui.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.BrowseEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.orhanobut.logger.Logger;
import com.privezo.nms.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity {
    private ConnectivityManager manager;
    protected P mPresenter;
    protected FragmentManager fragmentManager;
    protected Fragment[] mFragments;
    protected FragmentTransaction fragmentTransaction;
    protected long timerIn, timerOut;
    protected boolean isTrans;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor needs API 21, so older devices keep the default bar; on newer ones
            // this base always starts with the black style.
            initStatusBar(false);
        }
        setContentView(initLayout());
        // Taken at creation, so the duration sent in onDestroy spans the whole lifetime, including
        // time spent in the background.
        timerIn = System.currentTimeMillis();
        // Must follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        // The presenter is created before initView and initData so both can use it.
        initPresenter(getIntent());
        checkPresenterIsNull();
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void checkPresenterIsNull() {
        if (mPresenter == null) {
            Logger.e("请实例化Presenter!");
            // Thrown from onCreate, so a subclass that leaves mPresenter null cannot start.
            throw new IllegalStateException("please init mPresenter in initPresenter() method !");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
        timerOut = System.currentTimeMillis();
        // The duration is timerOut - timerIn in milliseconds; for example, created at 1000 and
        // destroyed at 6000 gives 5000. The canonical class name serves as both event id and name.
        JAnalyticsInterface.onEvent(this, new BrowseEvent(this.getClass().getCanonicalName(), this.getClass().getCanonicalName(), "Activity", timerOut - timerIn));
        JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initStatusBar(boolean isTrans) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (isTrans) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            this.isTrans = isTrans;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this.getApplication(), R.color.transparent));
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            this.isTrans = isTrans;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this.getApplication(), R.color.colorBlack));
        }
    }

    /**
     * Only records the flag; the window is not restyled.
     */
    public void setTrans(boolean trans) {
        isTrans = trans;
    }

    /**
     * Returns false when there is no active network, otherwise that network's isAvailable().
     */
    public boolean checkNetworkState(){
        manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean flag = false;
        if(manager.getActiveNetworkInfo() != null){
            flag = manager.getActiveNetworkInfo().isAvailable();
        }
        return flag;
    }

    protected abstract void initData();

    /**
     * Layout resource id passed to setContentView.
     */
    protected abstract int initLayout();

    protected abstract void initView();

    /**
     * Must assign mPresenter; receives the launching intent.
     */
    protected abstract void initPresenter(Intent intent);
}
