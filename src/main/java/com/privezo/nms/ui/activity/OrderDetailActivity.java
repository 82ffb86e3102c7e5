/*
 * Shows one order's details. initPresenter reads the order id, shop name and logo from the
 * launching intent, and initData asks OrderDetailPresenter for the order. The presenter calls back
 * flushData, which fills the header, goods list, prices and a layout chosen by order status. For a
 * status-1 order flushData also requests the remaining payment time. residueTime then starts a
 * pool-thread loop that posts one Message per second to the main-thread handler, which updates the
 * tip text and clears isCanPay at zero. The volatile isOpenTimeDown flag is shared between that
 * loop and onDestroy.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.resbean.OrderDetailRespBean;
import com.privezo.nms.entity.resbean.OrderResidueTimeRespBean;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.adapter.OrderDetailGreensAdapter;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.OrderDetailPresenter;
import com.privezo.nms.ui.view.IOrderDetailView;
import com.privezo.nms.utils.ActivityHelper;
import com.privezo.nms.utils.DecimalFormatUtil;
import com.privezo.nms.utils.ThreadManager;
import com.privezo.nms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements IOrderDetailView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.cl_shop)
    ConstraintLayout clShop;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_pay)
    TextView tvPricePay;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    private OrderDetailGreensAdapter adapter;
    /**
     * Holds -1 when the intent carried no orderId; initData logs that case but still sends the
     * request with it.
     */
    private int orderId;
    /**
     * Amount exactly as the server sent it. It is shown after division by 100.0 and forwarded
     * unchanged to the pay and refund screens.
     */
    private int totalPrice;
    private String orderNo;
    /**
     * Written on the main thread in startTimeDown and onDestroy and read on the pool thread on
     * each loop pass, hence volatile. Setting it to false stops the countdown loop at its next
     * check.
     */
    private volatile boolean isOpenTimeDown;
    /**
     * Becomes true only when a countdown starts, and false when the handler receives 0. pay()
     * therefore refuses an order whose remaining time was never received or has run out.
     */
    private boolean isCanPay;
    private String shopLogo;
    private String shopName;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeShopActivity in onDestroy.
        ActivityHelper.getInstance().addShopActivity(this);
    }

    @Override
    protected void initPresenter(Intent intent) {
        orderId = intent.getIntExtra("orderId", -1);
        shopLogo = intent.getStringExtra("shopLogo");
        shopName = intent.getStringExtra("shopName");

        mPresenter = new OrderDetailPresenter(this, this);
    }

    @Override
    protected void initView() {
        initBus();
        tvTitle.setText("订单详情");
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ArrayList<OrderDetailRespBean.DataBean.GoodsBean> datas = new ArrayList<>();
        adapter = new OrderDetailGreensAdapter(datas);
        adapter.bindToRecyclerView(rvContent);

        tvShopName.setText(TextUtils.isEmpty(shopName) ? "" : shopName);
        // The logo is loaded, cropped to a circle, only when a URL string is present; otherwise
        // ivShopLogo keeps the image the layout gives it.
        if (!TextUtils.isEmpty(shopLogo))
            GlideApp.with(this).load(shopLogo).circleCrop().into(ivShopLogo);
    }

    private void initBus() {
        // A bus event of type 4 closes this screen; every other type is ignored.
        QmsBus.getDefault().acceptDefaultEvent(this, new QmsBus.Receiver() {
            @Override
            public void onReceive(QmsEvent event) {
                switch (event.getType()) {
                    case 4:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A missing id is only logged; the request below still goes out with -1.
        if (orderId == -1)
            Logger.e("订单ID异常");
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    public void flushData(OrderDetailRespBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getCode() != 200) {
            ToastUtils.showToast(bean.getMsg());
            return;
        }

        if (bean != null && bean.getData() != null) {
            String createTime = bean.getData().getCreateTime();
            orderNo = bean.getData().getOrderNo();
            totalPrice = bean.getData().getTotalPrice();

            List<OrderDetailRespBean.DataBean.GoodsBean> goods = bean.getData().getGoods();
            tvOrderTime.setText(TextUtils.isEmpty(createTime) ? "" : createTime);
            tvOrderNo.setText(TextUtils.isEmpty(orderNo) ? "" : orderNo);
            // The amount is divided by 100.0 before formatting with pattern 0.00, so 1250 is
            // passed in as 12.5. Both price views get the same figure.
            tvPrice.setText("￥" + DecimalFormatUtil.getInstance().formatHalf("0.00", totalPrice / 100.0));
            tvPricePay.setText("￥" + DecimalFormatUtil.getInstance().formatHalf("0.00", totalPrice / 100.0));
            if (goods == null) {
                tvCount.setText("已点：0 道");
            } else {
                tvCount.setText("已点：" + goods.size() + " 道");
                // Goods are appended, so a second flushData call adds rows to those already shown.
                adapter.addData(goods);
            }

            int orderStatus = bean.getData().getOrderStatus();
            int payType = bean.getData().getPayType();//1:微信支付 2:支付宝支付
            // Status 1 shows an unpaid label whatever payType is. For other statuses, a payType
            // outside 1 and 2 leaves the label as the layout set it.
            if (orderStatus == 1) {
                tvPayMethod.setText("未支付");
                tvPayMethod.setTextColor(Color.parseColor("#ffff6843"));
            } else {
                switch (payType) {
                    case 1:
                        tvPayMethod.setText("微信支付");
                        tvPayMethod.setTextColor(Color.parseColor("#ff323232"));
                        break;
                    case 2:
                        tvPayMethod.setText("支付宝支付");
                        tvPayMethod.setTextColor(Color.parseColor("#ff323232"));
                        break;
                }
            }
            // Each branch decides which button is visible: pay only for status 1, refund only for
            // status 2. Status 3 and unknown values leave the tip text and status image unchanged.
            switch (orderStatus) {//1:待支付2:待消费3:取消4:退款5:消费6:处理中
                case 1:
                    // Status 1 sets no fixed tip here; this request leads to residueTime, which
                    // fills tvTips.
                    mPresenter.getOrderResidueTime(orderId);
                    tvStatus.setText("等待付款");
                    ivStatus.setImageResource(R.mipmap.order_detail_status_unpay);
                    tvPay.setVisibility(View.VISIBLE);
                    tvRefund.setVisibility(View.GONE);
                    break;
                case 2:
                    tvStatus.setText("待消费!");
                    tvTips.setText("你已完成付款，小店恭候你的光临~");
                    ivStatus.setImageResource(R.mipmap.order_detail_status_unpay);
                    tvPay.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvStatus.setText("");
                    tvPay.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.GONE);
                    break;
                case 4:
                    tvStatus.setText("已退款");
                    tvTips.setText("你的消费金额已退回，请注意查收~");
                    ivStatus.setImageResource(R.mipmap.order_detail_status_refund);
                    tvPay.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.GONE);
                    break;
                case 5:
                    tvStatus.setText("已消费");
                    tvTips.setText("你已消费完成，别忘了好评哦~");
                    ivStatus.setImageResource(R.mipmap.order_detail_status_costed);
                    tvPay.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.GONE);
                    break;
                case 6:
                    tvStatus.setText("处理中");
                    tvTips.setText("你的订单正在处理，请耐心等待~");
                    ivStatus.setImageResource(R.mipmap.order_detail_status_refund);
                    tvPay.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.GONE);
                    break;
                default:
                    tvStatus.setText("");
                    tvPay.setVisibility(View.GONE);
                    tvRefund.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void residueTime(OrderResidueTimeRespBean bean) {
        if (bean == null) {
            tvTips.setText("订单已超时");
            return;
        }
        if (bean.getCode() == 200 && bean.getData() != null) {
            int remainSecond = bean.getData().getRemainSecond();
            if (remainSecond <= 0) {
                tvTips.setText("订单已超时");
                return;
            }
            startTimeDown(remainSecond);
        } else {
            tvTips.setText("订单已超时");
        }
    }

    /**
     * Formats seconds as mm:ss, padding each part under 10 with a zero. For example 125 gives
     * 02:05 and 600 gives 10:00. Minutes are not capped, so 6000 gives 100:00.
     */
    private String genTimeStr(int second) {
        int minutes = second / 60;
        int seconds = second % 60;
        return (minutes >= 10 ? "" : "0") + minutes + ":" + (seconds >= 10 ? "" : "0") + seconds;
    }

    /**
     * Runs the loop second + 1 times on the ThreadManager pool. Each pass sleeps one second, then
     * posts the current remaining count and decrements it. For second = 3 the handler receives 3,
     * 2, 1, 0 at about 1, 2, 3 and 4 seconds. The flag is checked before each sleep, so one more
     * message can still arrive after onDestroy.
     */
    private void startTimeDown(final int second) {
        isCanPay = true;
        isOpenTimeDown = true;
        Runnable timeDownRunnable = new Runnable() {
            @Override
            public void run() {
                int remaining = second;
                for (int i = 0; i <= second; i++) {
                    if (!isOpenTimeDown) {
                        return;
                    }
                    try {
                        Thread.sleep(1000);
                        Message msg = Message.obtain();
                        msg.arg1 = remaining--;
                        handler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Logger.e("异常：" + e);
                    }
                }
            }
        };
        ThreadManager.getThreadPollProxy().execute(timeDownRunnable);
    }

    /**
     * Created during activity construction on the main thread, so messages posted from the pool
     * thread are handled there and may update views. An arg1 of 0 marks the end of the countdown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int second = msg.arg1;
            if (second == 0) {
                isCanPay = false;
                tvTips.setText("订单已超时");
            } else {
                tvTips.setText("请在" + genTimeStr(second) + "内完成支付");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.getInstance().removeShopActivity(this);
        // Ends the countdown loop at its next flag check.
        isOpenTimeDown = false;
    }

    @OnClick({R.id.iv_back, R.id.tv_pay, R.id.tv_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                pay();
                break;
            case R.id.tv_refund:
                refund();
                break;
        }
    }

    /**
     * Passes orderId and totalPrice to RefundOrderActivity. The refund button is visible only when
     * flushData saw status 2.
     */
    private void refund() {
        Intent intent = new Intent(this, RefundOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("totalPrice", totalPrice);
        startActivity(intent);
    }

    /**
     * Checks isCanPay, so a tap after the countdown reached 0, or before any countdown started,
     * shows a timed-out toast instead of opening OrderPayActivity.
     */
    private void pay() {
        if (!isCanPay) {
            ToastUtils.showToast("订单已超时");
            return;
        }
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("shopName", shopName);
        startActivity(intent);
    }
}
