/*
 * Shows the order screen: a title bar without a back arrow and four category tiles, each of which
 * opens OrderListActivity for its category once the user is logged in. The overrides give
 * BaseFragment the layout id, an OrderPresenter built on mActivity, and view setup that sets the
 * title text and hides ivBack.
 */
package com.privezo.nms.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privezo.nms.R;
import com.privezo.nms.ui.activity.LoginActivity;
import com.privezo.nms.ui.activity.OrderListActivity;
import com.privezo.nms.ui.base.BaseFragment;
import com.privezo.nms.ui.presenter.OrderPresenter;
import com.privezo.nms.ui.view.IOrderView;
import com.privezo.nms.utils.CheckLoginUtil;

public class OrderFragment extends BaseFragment<OrderPresenter> implements IOrderView {
    /**
     * Each bound id must exist in R.layout.fragment_order with a matching view type, because the
     * binding class looks every one of them up as a required view.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.iv_unpay)
    ImageView ivUnpay;
    @BindView(R.id.tv_unpay)
    TextView tvUnpay;
    @BindView(R.id.cl_unpay)
    ConstraintLayout clUnpay;
    @BindView(R.id.iv_uncost)
    ImageView ivUncost;
    @BindView(R.id.tv_uncost)
    TextView tvUncost;
    @BindView(R.id.cl_uncost)
    ConstraintLayout clUncost;
    @BindView(R.id.iv_costed)
    ImageView ivCosted;
    @BindView(R.id.tv_costed)
    TextView tvCosted;
    @BindView(R.id.cl_costed)
    ConstraintLayout clCosted;
    @BindView(R.id.iv_after_sale)
    ImageView ivAfterSale;
    @BindView(R.id.tv_after_sale)
    TextView tvAfterSale;
    @BindView(R.id.cl_after_sale)
    ConstraintLayout clAfterSale;

    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        return fragment;
    }

    @Override
    protected void pullData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderPresenter(mActivity, this);
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        tvTitle.setText("我的订单");
        ivBack.setVisibility(View.GONE);
    }

    /**
     * Only these four tile containers are wired to this method, and each one maps to a fixed type
     * code and title. For example, tapping cl_costed calls toOrderListActivity(5, ...). Ids
     * outside these cases fall through the switch and do nothing.
     */
    @OnClick({R.id.cl_unpay, R.id.cl_uncost, R.id.cl_costed, R.id.cl_after_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_unpay:
                toOrderListActivity(1, "待支付");
                break;
            case R.id.cl_uncost:
                toOrderListActivity(2, "待消费");
                break;
            case R.id.cl_costed:
                toOrderListActivity(5, "已消费");
                break;
            case R.id.cl_after_sale:
                toOrderListActivity(10, "退款售后");
                break;
        }
    }

    /**
     * Without a login, this opens LoginActivity and returns, so the chosen category is not carried
     * forward and the user must tap the tile again. Otherwise the type code and title are sent as
     * the "type" and "title" extras, so any reader must use those exact keys.
     */
    private void toOrderListActivity(int type, String title) {
        if (!CheckLoginUtil.isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_order;
    }

}
