/*
 * Shows the refund screen for one order: the amount paid, a fixed list of five reasons of which
 * exactly one is selected, and a commit button. The order id and the total price come from the
 * launching intent in initPresenter(), and initView() reads totalPrice, so the base class must
 * call initPresenter() first. Commit sends the order id and the selected reason's text to
 * RefundOrderPresenter. The presenter answers through refundFinish(), which on code 200 posts a
 * QmsEvent carrying the order id and closes the screen.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.RefundOrderRespBean;
import com.privezo.nms.entity.resbean.RefundResonItem;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.adapter.RefundResonAdapter;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.RefundOrderPresenter;
import com.privezo.nms.ui.view.IRefundOrderView;
import com.privezo.nms.utils.DecimalFormatUtil;
import com.privezo.nms.utils.ToastUtils;
import com.privezo.nms.weidgets.MyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款信息界面
 */
public class RefundOrderActivity extends BaseActivity<RefundOrderPresenter> implements IRefundOrderView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_price_pay)
    TextView tvPricePay;
    @BindView(R.id.tv_refund_method)
    TextView tvRefundMethod;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private RefundResonAdapter adapter;
    /**
     * Index into the adapter of the one reason currently marked selected; the item-click handler
     * keeps it in step with the items' select flags.
     */
    private int selectReasonPosition;
    /**
     * Both are -1 when the intent lacks the extra. totalPrice is in hundredths, so 1999 is shown
     * as ￥19.99.
     */
    private int orderId, totalPrice;

    @Override
    protected int initLayout() {
        return R.layout.activity_refund_order;
    }

    @Override
    protected void initPresenter(Intent intent) {
        orderId = intent.getIntExtra("orderId", -1);
        totalPrice = intent.getIntExtra("totalPrice", -1);
        mPresenter = new RefundOrderPresenter(this, this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A missing price extra shows ￥0.00 rather than a negative amount; otherwise 250 / 100.0 =
        // 2.5 is formatted with the "0.00" pattern to "2.50".
        if (totalPrice == -1){
            tvPricePay.setText("￥0.00");
        }else {
            String price = DecimalFormatUtil.getInstance().formatHalf("0.00", totalPrice / 100.0);
            tvPricePay.setText("￥"+price);
        }
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        rvContent.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL));
        List<RefundResonItem> list= new ArrayList<>();
        list.add(new RefundResonItem("商家预约不上",true));
        list.add(new RefundResonItem("商家营业不接待",false));
        list.add(new RefundResonItem("商家已停业/装修/转让",false));
        list.add(new RefundResonItem("商家评价不好",false));
        list.add(new RefundResonItem("个人原因",false));
        // Must match the one item created with true above, or two rows could show as selected
        // after the first tap.
        selectReasonPosition = 0;
        adapter = new RefundResonAdapter(list);
        adapter.bindToRecyclerView(rvContent);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old row is cleared before the new one is set, so tapping the row that is
                // already selected leaves it selected. Both rows are refreshed so that only the
                // changed rows redraw.
                RefundOrderActivity.this.adapter.getItem(selectReasonPosition).setSelect(false);
                RefundOrderActivity.this.adapter.getItem(position).setSelect(true);
                adapter.notifyItemChanged(selectReasonPosition);
                adapter.notifyItemChanged(position);
                selectReasonPosition = position;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // Without a real order id nothing is sent; the error goes only to the log and the screen
        // stays open.
        if (orderId == -1){
            Logger.e("订单异常");
            return;
        }
        // The reason is sent as the row's display text, not as an index, so changing the wording
        // above changes what the server receives.
        String resonStr = adapter.getItem(selectReasonPosition).getName();
        mPresenter.refundOrder(orderId,resonStr);
    }

    @Override
    public void refundFinish(RefundOrderRespBean refundOrderRespBean) {
        // A null response is ignored silently. A non-200 code shows the server's message and keeps
        // the screen open so the user can try again.
        if (refundOrderRespBean == null){
            return;
        }
        if (refundOrderRespBean.getCode() != 200){
            ToastUtils.showToast(refundOrderRespBean.getMsg());
            return;
        }
        ToastUtils.showToast("退款成功");
        // Before finishing, posts through QmsBus an event that carries this class's simple name
        // and the order id.
        QmsBus.getDefault().sendDefaultEventMain(new QmsEvent<>(4, 1, getClass().getSimpleName(), orderId));
        finish();
    }
}
