/*
 * Loads pages of the user's orders filtered by status, ten per request, and wraps each order in an
 * OrderListItem whose type depends on that status. Page 1 replaces the view's list through
 * flushData and later pages append through addData. Null arguments signal a failed or unusable
 * reply. The user id comes from SpUtils, and no request is made without it.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.privezo.nms.App;
import com.privezo.nms.entity.resbean.OrderListItem;
import com.privezo.nms.entity.resbean.OrderListRespBean;
import com.privezo.nms.module.UserModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IOrderListView;
import com.privezo.nms.utils.SpUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter extends BasePresenter<IOrderListView> {
    private UserModule userModule;

    public OrderListPresenter(Activity mContext, IOrderListView mView) {
        super(mContext, mView);
        userModule = new UserModule((LifecycleProvider) mContext);
    }

    public void getOrderList(int status, int page) {
        String userId = (String) SpUtils.getParam(App.getContext(), "userId", "");
        if (TextUtils.isEmpty(userId)) {
            Logger.e("用户信息异常");
            return;
        }
        onLoading();
        // 10 is the page size; page is passed through unchanged, and only page 1 counts as a fresh
        // load.
        userModule.getOrderList(userId, status, 10, page, new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                Logger.json(value);
                OrderListRespBean orderListRespBean =
                        new Gson().fromJson(value, OrderListRespBean.class);
                splitNormalData(orderListRespBean, status, page);
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
                if (page == 1) {
                    mView.flushData(null, null);
                } else {
                    mView.addData(null, null);
                }
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }

    /**
     * A reply is usable only when the bean, its data and its list are all non-null. A present but
     * empty list gives the view an empty item list rather than nulls.
     */
    private void splitNormalData(OrderListRespBean orderListRespBean, int status, int page) {
        if (orderListRespBean != null
                && orderListRespBean.getData() != null
                && orderListRespBean.getData().getList() != null) {
            List<OrderListItem> orderListItems
                    = new ArrayList<>();
            for (OrderListRespBean.DataBean.ListBean listBean : orderListRespBean.getData().getList()) {
                OrderListItem<OrderListRespBean.DataBean.ListBean> orderListItem = new OrderListItem<>();
                orderListItem.setT(listBean);
                // Every item in one reply gets the same type, because the type depends only on the
                // requested status.
                orderListItem.setItemType(genType(status));
                orderListItems.add(orderListItem);
            }

            if (page == 1) {
                mView.flushData(orderListRespBean, orderListItems);
            } else {
                mView.addData(orderListRespBean, orderListItems);
            }
        } else {
            if (page == 1) {
                mView.flushData(null, null);
            } else {
                mView.addData(null, null);
            }
        }
    }

    /**
     * Maps a status filter to an item type: 1 and 2 keep their value, 5 gives 3, 10 gives 4, and
     * any other status, such as 0, gives 1. For example, requesting status 10 marks every order as
     * type 4.
     */
    private int genType(int status) {
        switch (status) {
            case 1:
            case 2:
                return status;
            case 5:
                return 3;
            case 10:
                return 4;
            default:
                return 1;
        }
    }
}
