/*
 * Shows one category of orders, chosen by the "type" extra, as a paged pull-to-refresh list, and
 * sends taps on a row to the detail, payment or refund screens. initPresenter reads the extras,
 * initView wires the list, the refresh layout and the bus, and initData asks the presenter for
 * page 1. The presenter answers through flushData for page 1 and through addData for later pages.
 * The adapter's data list is the shared state: it is replaced on refresh, appended on load-more
 * and trimmed when a bus event names an order id. Each row item wraps an
 * OrderListRespBean.DataBean.ListBean, which the row handlers cast out to read order fields.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.OrderListItem;
import com.privezo.nms.entity.resbean.OrderListRespBean;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.adapter.OrderListAdapter;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.dialog.NotifyServiceDialog;
import com.privezo.nms.ui.presenter.OrderListPresenter;
import com.privezo.nms.ui.view.IOrderListView;
import com.privezo.nms.utils.ActivityHelper;
import com.privezo.nms.utils.ToastUtils;
import com.privezo.nms.weidgets.MyDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity<OrderListPresenter> implements IOrderListView,
        OnRefreshLoadMoreListener {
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
     * Order category from the "type" extra, sent unchanged with every page request; -1 means the
     * extra was absent and stops the first load in initData.
     */
    private int type;

    /**
     * Page number sent to the presenter, starting at 1. Refresh resets it to 1 and each load-more
     * adds one before requesting; a failed load-more takes it back, so the page is asked again.
     */
    private int currentPageIndex;
    private OrderListAdapter adapter;
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the shared ActivityHelper registry; onDestroy removes it, so the two
        // calls must stay paired.
        ActivityHelper.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.getInstance().removeActivity(this);
    }

    @Override
    protected void initPresenter(Intent intent) {
        // -1 is the value initData checks for before loading anything.
        type = intent.getIntExtra("type", -1);
        title = intent.getStringExtra("title");
        mPresenter = new OrderListPresenter(this, this);
    }

    @Override
    protected void initView() {
        initBus();
        tvTitle.setText(title);
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvContent.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL,
                R.drawable.order_list_item_decoration));
        // Both gestures arrive at this activity's onRefresh and onLoadMore, which share
        // currentPageIndex.
        srlContent.setEnableRefresh(true);
        srlContent.setEnableLoadMore(true);
        srlContent.setOnRefreshLoadMoreListener(this);
        adapter = new OrderListAdapter(new ArrayList<OrderListItem>());
        // Binding must come before setEmptyView(int), which inflates that layout against the bound
        // RecyclerView; the empty view shows whenever the data list is empty.
        adapter.bindToRecyclerView(rvContent);
        adapter.setEmptyView(R.layout.empty_order);
        // Fires for child views inside a row; childClickEvent picks the action by view id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListActivity.this.childClickEvent(view, position);
                }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListActivity.this.itemClick(position);
            }
        });
    }

    private void initBus(){
        // Bus events of type 4 and of type 9 are handled the same way: the order id they carry is
        // removed from the list, and other types are ignored. The payload must be an Integer,
        // because it is cast and then unboxed.
        QmsBus.getDefault().acceptDefaultEvent(this, new QmsBus.Receiver() {
            @Override
            public void onReceive(QmsEvent event) {
                if(event.getType()==4){
                    int orderId = (Integer) event.getEvent();
                    flushOrderList(orderId);
                }
                if(event.getType()==9){
                    int orderId = (Integer) event.getEvent();
                    flushOrderList(orderId);
                }
            }
        });
    }

    /**
     * Linear scan of the adapter data that removes only the first row whose order id matches, then
     * stops; an id not in the list changes nothing. Example: ids [7, 12, 7] with orderId 7 removes
     * index 0 and leaves [12, 7].
     */
    private void flushOrderList(int orderId){
        List<OrderListItem> data = adapter.getData();
        for(int i=0;i<data.size();i++){
            OrderListRespBean.DataBean.ListBean bean = (OrderListRespBean.DataBean.ListBean) data.get(i).getT();
            if(bean.getOrderId()==orderId){
                adapter.remove(i);
                return;
            }
        }
    }

    /**
     * Opens the order detail with the row's id, shop logo and shop name; the position comes from
     * the adapter's click callback, so getItem returns the tapped row.
     */
    private void itemClick(int position){
        Intent intent = new Intent(this, OrderDetailActivity.class);
        OrderListRespBean.DataBean.ListBean listBean = (OrderListRespBean.DataBean.ListBean) adapter
                .getItem(position).getT();
        intent.putExtra("orderId", listBean.getOrderId());
        intent.putExtra("shopLogo", listBean.getShopLogo());
        intent.putExtra("shopName", listBean.getShopName());
        startActivity(intent);
    }

    /**
     * Clickable children with any other id fall through and do nothing.
     */
    private void childClickEvent(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_notify:
                notifyService();
                break;
            case R.id.tv_pay:
                toPayActivity(position);
                break;
            case R.id.tv_refund:
                toRefundActivity(position);
                break;
            default:
                break;
        }
    }

    /**
     * No row data is passed, so the dialog is the same for every order; "notify" is its fragment
     * tag.
     */
    private void notifyService() {
        NotifyServiceDialog dialog = new NotifyServiceDialog();
        dialog.show(getSupportFragmentManager(), "notify");
    }

    /**
     * The four extras use the keys that OrderPayActivity.initPresenter reads; totalPrice is read
     * there with getIntExtra and divided by 100 for display.
     */
    private void toPayActivity(int position) {
        OrderListRespBean.DataBean.ListBean listBean = (OrderListRespBean.DataBean.ListBean) adapter
                .getItem(position).getT();
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("orderId", listBean.getOrderId());
        intent.putExtra("orderNo", listBean.getOrderNo());
        intent.putExtra("totalPrice", listBean.getTotalPrice());
        intent.putExtra("shopName", listBean.getShopName());
        startActivity(intent);
    }

    /**
     * The refund screen receives only the order id and the total price.
     */
    private void toRefundActivity(int position) {
        OrderListRespBean.DataBean.ListBean listBean = (OrderListRespBean.DataBean.ListBean) adapter
                .getItem(position).getT();
        Intent intent = new Intent(this, RefundOrderActivity.class);
        intent.putExtra("orderId", listBean.getOrderId());
        intent.putExtra("totalPrice", listBean.getTotalPrice());
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // Without a valid type no request is made and the list shows its empty view. A later
        // pull-to-refresh would still send -1.
        if (type == -1) {
            Logger.e("订单类型异常");
            return;
        }
        // The first load is answered through flushData like a refresh, but the layout is not
        // refreshing then, so flushData has nothing to finish.
        currentPageIndex = 1;
        mPresenter.getOrderList(type, currentPageIndex);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with pages 1 and 2 shown, this asks for page 3; a failed reply puts the index
        // back to 2, so the next pull asks for 3 again.
        currentPageIndex++;
        mPresenter.getOrderList(type, currentPageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPageIndex = 1;
        mPresenter.getOrderList(type, currentPageIndex);
    }

    /**
     * The refresh spinner is stopped before any check, so a null or failed reply never leaves it
     * spinning. After a 200 reply, a null list keeps the current rows, while a non-null list, even
     * an empty one, replaces them all.
     */
    @Override
    public void flushData(OrderListRespBean respBean, List<OrderListItem> list) {
        if (srlContent.isRefreshing()) {
            srlContent.finishRefresh();
        }
        if (respBean == null) {
            return;
        }
        if (respBean.getCode() != 200) {
            ToastUtils.showToast(respBean.getMsg());
            return;
        }
        if (list != null) {
            adapter.replaceData(list);
        }
    }

    /**
     * Loading is finished first for the same reason as in flushData. A null or non-200 reply rolls
     * the page index back; a null list after a 200 reply changes nothing and leaves the index
     * advanced.
     */
    @Override
    public void addData(OrderListRespBean respBean, List<OrderListItem> list) {
        srlContent.finishLoadMore();
        if (respBean == null) {
            currentPageIndex--;
            return;
        }
        if (respBean.getCode() != 200) {
            currentPageIndex--;
            ToastUtils.showToast(respBean.getMsg());
            return;
        }
        if (list != null) {
            adapter.addData(list);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_list;
    }
}
