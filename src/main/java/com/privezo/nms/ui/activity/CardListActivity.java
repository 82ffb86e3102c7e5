/*
 * Shows the card list screen with nothing in it. The init hooks set the layout and make the
 * presenter with this activity as its view. They then build a vertical list over an adapter with
 * no items, whose empty layout is what appears. The back icon closes the screen.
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
import com.privezo.nms.ui.adapter.CardListAdapter;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.CardListPresenter;
import com.privezo.nms.ui.view.ICardListView;

import java.util.ArrayList;

/**
 * 卡券. CardListPresenter has no request, so the list starts and stays empty and the empty view
 * is shown.
 */
public class CardListActivity extends BaseActivity<CardListPresenter> implements ICardListView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Made in initView over a new empty list. Nothing adds items to it later, so only its empty
     * layout is ever shown.
     */
    private CardListAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_card_list;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new CardListPresenter(this, this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("卡券");
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CardListAdapter(new ArrayList<Object>());
        // setEmptyView with a layout id inflates that layout against the bound RecyclerView, so
        // binding has to come first.
        adapter.bindToRecyclerView(rvContent);
        adapter.setEmptyView(R.layout.empty_view);
    }

    /**
     * Left empty: there is nothing to fetch for this screen.
     */
    @Override
    protected void initData() {

    }

    /**
     * Bound to the back icon only. Finishing returns to whatever screen started this one.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
