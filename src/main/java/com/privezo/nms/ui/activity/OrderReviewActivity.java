/*
 * The cart state arrives once, in initPresenter, from the launching intent. initView draws it, and
 * the same food list feeds both the adapter and the order request. Tapping commit builds a request
 * from the stored user id, the shop id and each food's selected count, then hands it to
 * OrderReviewPresenter. The presenter reports back through complete. Only a 200 code moves on; any
 * other code only shows the server message and keeps this screen open.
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

import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.commons.GlideApp;
import com.privezo.nms.entity.reqbean.ReqOrderBean;
import com.privezo.nms.entity.resbean.FoodBean;
import com.privezo.nms.entity.resbean.MakeOrderRespBean;
import com.privezo.nms.ui.adapter.OrderPreviewAdapter;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.OrderReviewPresenter;
import com.privezo.nms.ui.view.IOrderReviewView;
import com.privezo.nms.utils.DecimalFormatUtil;
import com.privezo.nms.utils.SpUtils;
import com.privezo.nms.utils.ToastUtils;

import java.util.List;

/**
 * 确认订单: shows the cart handed over by MealActivity ("ShopName", "ShopImage", "FoodList",
 * "totalMeal", "titalPrice" in yuan, "shopId") and places the order. The created order goes on to
 * OrderPayActivity with "orderId", "orderNo", "totalPrice" (cents) and "shopName".
 */
public class OrderReviewActivity extends BaseActivity<OrderReviewPresenter> implements IOrderReviewView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Copied from the intent extras and never changed afterwards; initView and commit only read
     * them.
     */
    private String shopName;
    private String shopImage;
    private String shopId;
    private List<FoodBean> foodList;
    private int totalMeal;
    /**
     * A yuan amount kept as a double; it is only formatted here and is not sent with the order.
     */
    private double titalPrice;

    private OrderPreviewAdapter adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_review;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initPresenter(Intent intent) {
        // Missing string extras leave these fields null; totalMeal and titalPrice fall back to 0
        // and 0.0.
        shopName = intent.getStringExtra("ShopName");
        shopImage = intent.getStringExtra("ShopImage");
        shopId = intent.getStringExtra("shopId");
        totalMeal = intent.getIntExtra("totalMeal", 0);
        titalPrice = intent.getDoubleExtra("titalPrice", 0d);
        // Unchecked cast of a Serializable extra; the same list instance is shown by the adapter
        // and iterated in commit.
        foodList = (List<FoodBean>) intent.getSerializableExtra("FoodList");
        // The presenter is created after the extras are read, so both views and presenter see the
        // stored cart.
        mPresenter = new OrderReviewPresenter(this, this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("确认订单");
        tvShopName.setText(shopName);
        GlideApp.with(this).load(shopImage).placeholder(R.mipmap.default_pic).into(ivShopLogo);
        // For example, totalMeal 3 shows 共3件.
        tvCount.setText("共" + totalMeal + "件");
        // Uses the pattern "0.00", the same one PayResultActivity uses for its cents-based amount
        // divided by 100.
        tvPrice.setText("￥" + DecimalFormatUtil.getInstance().formatHalf("0.00", titalPrice));
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderPreviewAdapter(foodList);
        adapter.bindToRecyclerView(rvContent);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        // Only back and commit are bound to this method; any other id falls through and does
        // nothing.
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
        // Defaults to an empty user id when none is stored; the request is still sent with it.
        String userId = (String) SpUtils.getParam(App.getContext(), "userId", "");
        ReqOrderBean bean = new ReqOrderBean(userId, shopId);
        for (FoodBean food : foodList) {
            // One goods entry per food row, even when rows share an id; the cast narrows the
            // selected count to int, so 2.0 becomes 2.
            bean.addGoods(food.getId(), (int) food.getSelectCount());
        }
        mPresenter.toMakeOrder(bean);
    }

    @Override
    public void complete(MakeOrderRespBean bean) {
        // Any code other than 200 counts as a failure, whatever the response data holds.
        if (bean.getCode() != 200) {
            ToastUtils.showToast(bean.getMsg());
            return;
        }
        // The order id, number, total and shop name come from the server response, not from this
        // screen's fields.
        MakeOrderRespBean.DataBean data = bean.getData();
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("orderId", data.getOrderId());
        intent.putExtra("orderNo", data.getOrderNo());
        intent.putExtra("totalPrice", data.getTotalPrice());
        intent.putExtra("shopName", data.getShopName());
        startActivity(intent);
        // Finishing after starting the pay screen keeps back navigation from returning to an
        // already-placed order.
        finish();
    }
}
