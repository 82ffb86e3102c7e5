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

import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.CommentListRespBean;
import com.privezo.nms.entity.resbean.LikeOrCancelRespBean;
import com.privezo.nms.ui.adapter.CommentListAdapter;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.CommentPresenter;
import com.privezo.nms.ui.view.ICommentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 评论: the current user's comments and replies, ten per page, each with its like state. Tapping
 * the like icon likes or unlikes the comment; the row is updated when the server confirms.
 */
public class CommentActivity extends BaseActivity<CommentPresenter> implements ICommentView {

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

    private CommentListAdapter adapter;
    private int page = 1;
    /**
     * The row whose like request is in flight; likeOrCancelFinish carries no id of its own.
     */
    private CommentListRespBean.DataBean.ListBean likeItem;

    @Override
    protected int initLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initPresenter(Intent intent) {
        mPresenter = new CommentPresenter(this, this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("评论");
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CommentListAdapter(new ArrayList<CommentListRespBean.DataBean.ListBean>());
        adapter.bindToRecyclerView(rvContent);
        adapter.setEmptyView(R.layout.empty_view);
        adapter.setOnClickLikeListener(new CommentListAdapter.OnClickLikeListener() {
            @Override
            public void onClickLike(ImageView ivLike, CommentListRespBean.DataBean.ListBean item, boolean hasLiked, int adapterPosition) {
                // The answer is matched to the last row tapped. The presenter does not call back on a
                // network error, so a later tap simply replaces it.
                likeItem = item;
                mPresenter.likeOrCancel(item.getId());
            }
        });
        srlContent.setEnableRefresh(true);
        srlContent.setEnableLoadMore(false);
        srlContent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getCommentList(1);
            }
        });
        srlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getCommentList(page + 1);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getCommentList(1);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void flushData(CommentListRespBean bean) {
        srlContent.finishRefresh();
        // CommentPresenter hands null when the request failed.
        if (bean == null) {
            return;
        }
        page = 1;
        adapter.setNewData(bean.getData().getList());
        srlContent.setEnableLoadMore(bean.getData().isHasNextPage());
    }

    @Override
    public void addData(CommentListRespBean bean) {
        srlContent.finishLoadMore();
        if (bean == null) {
            return;
        }
        page++;
        adapter.addData(bean.getData().getList());
        srlContent.setEnableLoadMore(bean.getData().isHasNextPage());
    }

    @Override
    public void likeOrCancelFinish(LikeOrCancelRespBean bean) {
        // A 200 answer carries the state and count after the toggle.
        if (bean.getCode() == 200) {
            likeItem.setIsLike(bean.getData().getIsLike());
            likeItem.setLikeNum(bean.getData().getLikeNum());
            adapter.notifyItemChanged(adapter.getData().indexOf(likeItem));
        }
    }
}
