/*
 * A menu screen whose presenter is built with the host activity and whose layout is fragment_menu;
 * initView and pullData do nothing.
 */
package com.privezo.nms.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.privezo.nms.R;
import com.privezo.nms.ui.base.BaseFragment;
import com.privezo.nms.ui.presenter.MenuPresenter;
import com.privezo.nms.ui.view.IMenuView;

public class MenuFragment extends BaseFragment<MenuPresenter> implements IMenuView {

    @Override
    protected void initPresenter() {
        mPresenter = new MenuPresenter(mActivity, this);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_menu;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void pullData() {

    }
}
