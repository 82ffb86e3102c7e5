package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privezo.nms.R;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.PayResultPresenter;
import com.privezo.nms.ui.view.IPayResultView;
import com.privezo.nms.utils.ActivityHelper;
import com.privezo.nms.utils.DecimalFormatUtil;

/**
 * 支付结果: opened by OrderPayActivity once a payment succeeded, with "totalPrice" (cents) and
 * "orderId". It shows the amount and sends bus event 9 with the order id, so an open order list
 * drops the paid order from its unpaid rows. Leaving it closes the whole order flow (meal, pay,
 * order detail) through ActivityHelper.finishAllShop().
 */
public class PayResultActivity extends BaseActivity<PayResultPresenter> implements IPayResultView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private int totalPrice, orderId;

    @Override
    protected int initLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initPresenter(Intent intent) {
        totalPrice = intent.getIntExtra("totalPrice", 0);
        orderId = intent.getIntExtra("orderId", 0);
        mPresenter = new PayResultPresenter(this, this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("支付结果");
        tvMoney.setText("￥" + DecimalFormatUtil.getInstance().formatHalf("0.00", totalPrice / 100.0));
    }

    @Override
    protected void initData() {
        QmsBus.getDefault().sendDefaultEventMain(new QmsEvent<>(9, 1, getClass().getSimpleName(), orderId));
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        ActivityHelper.getInstance().finishAllShop();
        finish();
    }
}
