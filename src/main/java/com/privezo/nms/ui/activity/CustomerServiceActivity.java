/*
 * Fills a vertical list once in initView. Each string of customer_service_titles becomes one
 * CustomerServiceBean, in array order, and the adapter is made over that list and bound to
 * rvContent. initData does nothing, and the back icon finishes the activity.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.CustomerServiceBean;
import com.privezo.nms.ui.adapter.CustomerServiceAdapter;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.CustomerServicePresenter;
import com.privezo.nms.ui.view.ICustomerServiceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服中心: the list of common questions. The entries ship with the app as the string-array
 * customer_service_titles; the presenter has no request.
 */
public class CustomerServiceActivity extends BaseActivity<CustomerServicePresenter> implements ICustomerServiceView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Holds exactly the array's entries. Nothing adds or removes rows after initView.
     */
    private CustomerServiceAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new CustomerServicePresenter(this, this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("客服中心");
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<CustomerServiceBean> list = new ArrayList<>();
        // An empty array gives an empty list. No empty view is set, so the list area would just be
        // blank.
        for (String title : getResources().getStringArray(R.array.customer_service_titles)) {
            list.add(new CustomerServiceBean(title));
        }
        // Made over the already filled list, so the rows show as soon as it is bound.
        adapter = new CustomerServiceAdapter(list);
        adapter.bindToRecyclerView(rvContent);
    }

    /**
     * Nothing to load.
     */
    @Override
    protected void initData() {

    }

    /**
     * Only the back icon is bound to this handler.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
