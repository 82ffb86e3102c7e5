/*
 * Sets up the shop-information screen: it supplies R.layout.fragment_shop_info as the layout,
 * creates a ShopInfoPresenter on mActivity, and gives the bound RecyclerView a vertical linear
 * layout manager.
 */
package com.privezo.nms.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.privezo.nms.R;
import com.privezo.nms.ui.base.BaseFragment;
import com.privezo.nms.ui.presenter.ShopInfoPresenter;
import com.privezo.nms.ui.view.IShopInfoView;

public class ShopInfoFragment extends BaseFragment<ShopInfoPresenter> implements IShopInfoView {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Captured from getActivity() in initView, so it is null until that method has run.
     */
    private Context mContext;

    public static ShopInfoFragment newInstance() {
        ShopInfoFragment fragment = new ShopInfoFragment();
        return fragment;
    }

    @Override
    protected void pullData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new ShopInfoPresenter(mActivity, this);
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        mContext = getActivity();

        // A LinearLayoutManager built from a context alone lays items out vertically, in adapter
        // order.
        recycler.setLayoutManager(new LinearLayoutManager(mContext));

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_shop_info;
    }

}
