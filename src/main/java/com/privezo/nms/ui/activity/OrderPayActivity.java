/*
 * Pays for one order. It shows the order number, shop name and price taken from the intent, and it
 * counts down the time left as reported by the server. It then starts an ali or wx payment through
 * the presenter. residueTime starts a background countdown that posts each second to a main-thread
 * Handler, and that Handler clears isCanPay at zero. The pay button needs storage permissions and
 * isCanPay before it requests pay info for the selected method. The matching ...Finish callback
 * checks the reply and hands it back to the presenter. Results arrive as bus events of type 5 or
 * 6, and code 1 opens PayResultActivity half a second later.
 */
package com.privezo.nms.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.GetPayAliInfoRespBean;
import com.privezo.nms.entity.resbean.GetPayWxInfoRespBean;
import com.privezo.nms.entity.resbean.OrderResidueTimeRespBean;
import com.privezo.nms.event.QmsBus;
import com.privezo.nms.event.QmsEvent;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.OrderPayPresenter;
import com.privezo.nms.ui.view.IOrderPayView;
import com.privezo.nms.utils.ActivityHelper;
import com.privezo.nms.utils.DecimalFormatUtil;
import com.privezo.nms.utils.ThreadManager;
import com.privezo.nms.utils.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class OrderPayActivity extends BaseActivity<OrderPayPresenter> implements IOrderPayView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.cl_ali)
    ConstraintLayout clAli;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.cl_wx)
    ConstraintLayout clWx;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private String orderNo;
    private String shopName;
    /**
     * Order amount from the intent, divided by 100 for display; -1 means the extra was absent.
     */
    private int totalPrice;
    private boolean isCanPay;   //是否可支付
    /**
     * Keeps the countdown thread's loop running; onDestroy clears it so the thread stops at its
     * next check.
     */
    private boolean isOpenTimeDown;

    /**
     * Holds PAY_METHOD_ALI or PAY_METHOD_WX; initPresenter sets it to ali and only selectPayMethod
     * changes it.
     */
    private int payMethod;
    private static final int REQUEST_CODE = 1001;
    /**
     * Both storage permissions must be granted before pay() does anything else.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
            .READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the helper's shop list and removed in onDestroy with the matching call.
        ActivityHelper.getInstance().addShopActivity(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_pay;
    }

    public static final int PAY_METHOD_ALI = 1;
    public static final int PAY_METHOD_WX = 2;
    private int orderId;

    @Override
    protected void initPresenter(Intent intent) {
        orderId = intent.getIntExtra("orderId", -1);
        totalPrice = intent.getIntExtra("totalPrice", -1);
        orderNo = intent.getStringExtra("orderNo");
        shopName = intent.getStringExtra("shopName");
        payMethod = PAY_METHOD_ALI;
        mPresenter = new OrderPayPresenter(this, this);
    }

    @Override
    protected void initView() {
        initBus();
        tvOrderNo.setText(TextUtils.isEmpty(orderNo) ? "" : orderNo);
        tvOrderName.setText(TextUtils.isEmpty(shopName) ? "" : shopName);
        // Example: totalPrice 1234 shows "￥12.34" in both price views; with -1 both keep their
        // layout text.
        if (totalPrice != -1) {
            tvOrderPrice.setText("￥" + DecimalFormatUtil.getInstance().formatHalf("0.00",
                    totalPrice / 100d));
            tvMoney.setText("￥" + DecimalFormatUtil.getInstance().formatHalf("0.00", totalPrice / 100d));
        }
    }

    private void initBus() {
        // For type 5, code 1 is success, code 2 shows a cancel toast and any other code a failure
        // toast. For type 6, code 1 is success, code 2 shows a failure toast and other codes are
        // ignored.
        QmsBus.getDefault().acceptDefaultEvent(this, new QmsBus.Receiver() {
            @Override
            public void onReceive(QmsEvent event) {
                if (event.getType() == 5) {
                    switch (event.getCode()) {
                        case 1:
                            toPaySuccessActivity();
                            break;
                        case 2:
                            ToastUtils.showToast("支付取消");
                            break;
                        default:
                            ToastUtils.showToast("支付失败");
                            break;
                    }
                }
                if (event.getType() == 6) {
                    switch (event.getCode()) {
                        case 1:
                            toPaySuccessActivity();
                            break;
                        case 2:
                            ToastUtils.showToast("支付失败");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 跳转支付成功页面
     */
    private void toPaySuccessActivity() {
        // The result screen gets the amount and the order id; this activity is not finished and
        // stays beneath it.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(OrderPayActivity.this, PayResultActivity.class);
                intent.putExtra("totalPrice", totalPrice);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        };
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one; the result screen opens 500 ms later.
        new Handler().postDelayed(runnable, 500);
    }

    @Override
    protected void initData() {
        // Without an order id the remaining time is never fetched, so isCanPay stays false and
        // every pay tap shows the timed-out toast.
        if (orderId == -1) {
            Logger.e("订单信息异常：orderId=-1");
            return;
        }
        mPresenter.getOrderResidueTime(orderId);
    }

    @OnClick({R.id.iv_cancel, R.id.cl_ali, R.id.cl_wx, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.cl_ali:
                selectPayMethod(PAY_METHOD_ALI);
                break;
            case R.id.cl_wx:
                selectPayMethod(PAY_METHOD_WX);
                break;
            case R.id.tv_pay:
                pay();
                break;
            default:
                break;
        }
    }

    /**
     * Permission is checked before the timeout flag, so even a timed-out order asks for permission
     * first; after a grant, onPermissionsGranted calls back into here.
     */
    private void pay() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (!isCanPay) {
                ToastUtils.showToast("订单已超时");
                return;
            }
            switch (payMethod) {
                case PAY_METHOD_ALI:
                    mPresenter.getAliPayInfo(orderNo);
                    break;
                case PAY_METHOD_WX:
                    mPresenter.getWxPayInfo(orderNo);
                    break;
                default:
                    break;
            }
        } else {
            // The answer reaches onRequestPermissionsResult, which passes it to EasyPermissions so
            // that it calls onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "软件必要的权限", REQUEST_CODE, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_CODE) {
            pay();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial opens the app settings dialog; an ordinary denial does nothing,
        // and the next pay tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Marks one method as checked with dark text and the other as unchecked with grey text; an
     * unknown value changes nothing.
     */
    private void selectPayMethod(int type) {
        switch (type) {
            case PAY_METHOD_ALI:
                payMethod = PAY_METHOD_ALI;
                this.ivAli.setImageResource(R.mipmap.pay_status_check);
                this.tvAli.setTextColor(Color.parseColor("#ff323232"));
                this.ivWx.setImageResource(R.mipmap.pay_status_normal);
                this.tvWx.setTextColor(Color.parseColor("#ffa1a1a1"));
                break;
            case PAY_METHOD_WX:
                payMethod = PAY_METHOD_WX;
                this.ivWx.setImageResource(R.mipmap.pay_status_check);
                this.tvWx.setTextColor(Color.parseColor("#ff323232"));
                this.ivAli.setImageResource(R.mipmap.pay_status_normal);
                this.tvAli.setTextColor(Color.parseColor("#ffa1a1a1"));
                break;
            default:
                break;
        }
    }

    /**
     * A null reply, a non-200 code, missing data or zero or fewer seconds all show the timed-out
     * text without starting the countdown, so isCanPay stays false.
     */
    @Override
    public void residueTime(OrderResidueTimeRespBean respBean) {
        if (respBean == null) {
            tvTime.setText("订单已超时");
            return;
        }
        if (respBean.getCode() == 200 && respBean.getData() != null) {
            int remainSecond = respBean.getData().getRemainSecond();
            if (remainSecond <= 0) {
                tvTime.setText("订单已超时");
                return;
            }
            startTimeDown(remainSecond);
        } else {
            tvTime.setText("订单已超时");
        }
    }

    /**
     * Checks run in the order null, code, data, and only a complete reply is handed to payToAli.
     */
    @Override
    public void getAliPayInfoFinish(GetPayAliInfoRespBean respBean) {
        if (respBean == null) {
            ToastUtils.showToast("支付出错");
            return;
        }
        if (respBean.getCode() != 200) {
            ToastUtils.showToast("获取支付信息失败");
            return;
        }
        if (respBean.getData() == null) {
            ToastUtils.showToast("支付数据包异常");
            return;
        }
        mPresenter.payToAli(respBean);
    }

    @Override
    public void getWxPayInfoFinish(GetPayWxInfoRespBean respBean) {
        if (respBean == null) {
            ToastUtils.showToast("支付出错");
            return;
        }
        if (respBean.getCode() != 200) {
            ToastUtils.showToast("获取支付信息失败");
            return;
        }
        // Unlike the ali path, the wx reply also needs its sign data before payToWx.
        if (respBean.getData() == null || respBean.getData().getSignData() == null) {
            ToastUtils.showToast("支付数据包异常");
            return;
        }
        mPresenter.payToWx(respBean);
    }

    /**
     * Formats seconds as zero-padded mm:ss. Example: 65 gives "01:05" and 605 gives "10:05";
     * minutes are not capped, so 6000 gives "100:00".
     */
    private String genTimeStr(int second) {
        int minute = second / 60;
        int s = second % 60;
        return (minute >= 10 ? minute + "" : "0" + minute) + ":" + (s >= 10 ? s + "" : "0" + s);
    }

    /**
     * isCanPay is set before the thread starts, so paying is allowed as soon as a positive time
     * arrives.
     */
    private void startTimeDown(final int second) {
        isCanPay = true;
        isOpenTimeDown = true;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int remaining = second;
                // Runs second + 1 times, each time sleeping one second and then posting remaining,
                // so the handler sees second, second - 1, down to 0. Example: second 2 posts 2 at
                // 1 s, 1 at 2 s and 0 at 3 s; the text does not change during the first second.
                for (int i = 0; i <= second; i++) {
                    // The flag is checked before each sleep, so after onDestroy the thread may
                    // still post one more message before it stops.
                    if (!isOpenTimeDown) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                        Message msg = Message.obtain();
                        msg.arg1 = remaining;
                        handler.sendMessage(msg);
                        remaining--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Logger.e("异常：" + e);
                    }
                }
            }
        };
        ThreadManager.getThreadPollProxy().execute(runnable);
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may touch
     * views. Arg 0 ends payment; any other value is shown as the time left.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int arg = msg.arg1;
            if (arg == 0) {
                isCanPay = false;
                tvTime.setText("订单已超时");
            } else {
                tvTime.setText("请在" + genTimeStr(arg) + "内完成支付");
            }


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityHelper.getInstance().removeShopActivity(this);
        // Stops the countdown loop; the thread exits after its current sleep.
        isOpenTimeDown = false;
    }
}
