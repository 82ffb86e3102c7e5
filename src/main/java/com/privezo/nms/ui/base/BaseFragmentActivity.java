/*
 * Presenter-free screen base. onCreate inflates the subclass layout, applies the status bar style,
 * hands the launching intent to handleIntent, binds views and then calls initView. It differs from
 * BaseActivity in this order, in requesting the true status bar style and in reporting nothing to
 * analytics.
 */
package com.privezo.nms.ui.base;

import android.content.Intent;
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

import com.privezo.nms.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseFragmentActivity extends RxAppCompatActivity {
    protected FragmentManager fragmentManager;
    protected Fragment[] mFragments;
    protected FragmentTransaction fragmentTransaction;
    protected boolean isTrans;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayout());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initStatusBar(true);
        }
        // handleIntent runs before ButterKnife.bind, so bound view fields are still null inside
        // it.
        if (getIntent() != null) {
            handleIntent(getIntent());
        }
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initStatusBar(boolean isTrans) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (isTrans) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        this.isTrans = isTrans;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this.getApplication(), R.color.theme_black_statue));
    }

    protected abstract void handleIntent(Intent intent);

    protected abstract int initLayout();

    protected abstract void initView();
}
