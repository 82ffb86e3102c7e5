/*
 * One adapter list serves both load paths, and the page field tracks how far it has loaded.
 * Initial load and pull-down both ask the presenter for page 1. The presenter answers through
 * flushData, which replaces the list and resets page. Pull-up asks for page + 1, and addData
 * appends the rows and advances page only when the request succeeded. Each response's hasNextPage
 * switches pull-up on or off. Item child clicks pick the target screen from the item's resource
 * type.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.GetPraisedListRespBean;
import com.privezo.nms.ui.adapter.PraiseListAdapter;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.PraisePresenter;
import com.privezo.nms.ui.view.IPraiseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 赞: the likes other users gave to the current user's comments, ten per page. Pull down reloads
 * page 1, pulling up loads the next page. 查看原文 opens the liked comment's shop, article or video.
 */
public class PraiseActivity extends BaseActivity<PraisePresenter> implements IPraiseView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;

    /**
     * Starts with an empty list so the empty view shows until the first page arrives.
     */
    private PraiseListAdapter adapter;
    /**
     * The last page shown; load more asks for page + 1.
     */
    private int page = 1;

    @Override
    protected int initLayout() {
        return R.layout.activity_praise;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new PraisePresenter(this, this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("赞");
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PraiseListAdapter(new ArrayList<GetPraisedListRespBean.DataBean.ListBean>());
        adapter.bindToRecyclerView(rvContent);
        adapter.setEmptyView(R.layout.empty_view);
        // Only child views the adapter registers for clicks reach this listener; row taps
        // elsewhere do nothing here.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 查看原文: the resource of the liked comment, opened as the home list opens each kind.
                GetPraisedListRespBean.DataBean.ListBean item = (GetPraisedListRespBean.DataBean.ListBean) adapter.getItem(position);
                Intent intent;
                // Type 1 opens the shop by resource id, and type 3 passes the media bean to the
                // article detail screen; every other value, not just 4, falls to MediaActivity.
                switch (item.getResType()) {
                    case 1:
                        intent = new Intent(PraiseActivity.this, ShopActivity.class);
                        intent.putExtra("relId", item.getResId());
                        break;
                    case 3:
                        intent = new Intent(PraiseActivity.this, FindDetailActivity.class);
                        intent.putExtra("listBean", item.getMedia());
                        break;
                    default: // 4 视频
                        intent = new Intent(PraiseActivity.this, MediaActivity.class);
                        intent.putExtra("listBean", item.getMedia());
                        break;
                }
                startActivity(intent);
            }
        });
        srlContent.setEnableRefresh(true);
        // Pull-up stays off until a response reports hasNextPage, so a single short page never
        // shows a load-more footer.
        srlContent.setEnableLoadMore(false);
        srlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Always page 1; flushData then resets the page counter, whatever was loaded
                // before.
                mPresenter.getPraisedList(1);
            }
        });
        srlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with page 2 shown this asks for 3; page becomes 3 only in addData
                // after a successful reply.
                mPresenter.getPraisedList(page + 1);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getPraisedList(1);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void flushData(GetPraisedListRespBean bean) {
        // The refresh spinner is stopped before the null check, so it also ends when the request
        // failed.
        srlContent.finishRefresh();
        // PraisePresenter hands null when the request failed.
        if (bean == null) {
            return;
        }
        // The list is replaced by page 1, so the counter goes back to match it.
        page = 1;
        adapter.setNewData(bean.getData().getList());
        srlContent.setEnableLoadMore(bean.getData().isHasNextPage());
    }

    @Override
    public void addData(GetPraisedListRespBean bean) {
        // Load-more is finished before the null check; a failed request leaves page unchanged, so
        // the next pull-up retries the same page.
        srlContent.finishLoadMore();
        if (bean == null) {
            return;
        }
        // Incremented only on success: page 1 shown, a reply for 2 makes it 2.
        page++;
        adapter.addData(bean.getData().getList());
        // When the server says no next page, pull-up is disabled until a refresh brings back a
        // page that has one.
        srlContent.setEnableLoadMore(bean.getData().isHasNextPage());
    }
}
