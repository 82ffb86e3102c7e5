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
import com.privezo.nms.utils.CheckLoginUtil;
import com.privezo.nms.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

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

    private static final int PAGE_SIZE = 10;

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
                load(1);
            }
        });
        srlContent.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                load(page + 1);
            }
        });
    }

    @Override
    protected void initData() {
        load(1);
    }

    private void load(int pageNum) {
        // Without a user the presenter returns without calling back, so end the spinners here.
        if (!CheckLoginUtil.isLogin()) {
            srlContent.finishRefresh();
            srlContent.finishLoadMore();
            return;
        }
        mPresenter.getCommentList(pageNum);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    private static List<CommentListRespBean.DataBean.ListBean> listOf(CommentListRespBean bean) {
        if (bean == null || bean.getData() == null) {
            return null;
        }
        return bean.getData().getList();
    }

    @Override
    public void flushData(CommentListRespBean bean) {
        srlContent.finishRefresh();
        if (bean == null) {
            return;
        }
        List<CommentListRespBean.DataBean.ListBean> list = listOf(bean);
        page = 1;
        likeItem = null;
        adapter.setNewData(list == null ? new ArrayList<CommentListRespBean.DataBean.ListBean>() : list);
        srlContent.setEnableLoadMore(list != null && (bean.getData().isHasNextPage() || list.size() >= PAGE_SIZE));
    }

    @Override
    public void addData(CommentListRespBean bean) {
        srlContent.finishLoadMore();
        if (bean == null) {
            return;
        }
        List<CommentListRespBean.DataBean.ListBean> list = listOf(bean);
        if (list == null || list.isEmpty()) {
            srlContent.setEnableLoadMore(false);
            return;
        }
        page++;
        adapter.addData(list);
        srlContent.setEnableLoadMore(bean.getData().isHasNextPage() || list.size() >= PAGE_SIZE);
    }

    @Override
    public void likeOrCancelFinish(LikeOrCancelRespBean bean) {
        CommentListRespBean.DataBean.ListBean item = likeItem;
        likeItem = null;
        if (item == null) {
            return;
        }
        if (bean == null || bean.getCode() != 200) {
            ToastUtils.showToast("操作失败");
            return;
        }
        // The answer carries the state and count after the toggle; without them the row is
        // toggled locally.
        if (bean.getData() != null) {
            item.setIsLike(bean.getData().getIsLike());
            item.setLikeNum(bean.getData().getLikeNum());
        } else if (item.getIsLike() == 1) {
            item.setIsLike(0);
            item.setLikeNum(Math.max(0, item.getLikeNum() - 1));
        } else {
            item.setIsLike(1);
            item.setLikeNum(item.getLikeNum() + 1);
        }
        int position = adapter.getData().indexOf(item);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }
}
