/*
 * Order screen for one shop. The presenter loads the food types and foods, which are shown in
 * ListContainer, while the chosen items sit in CarAdapter inside a bottom sheet. Each add or
 * subtract click goes to dealCar, which walks the cart and recomputes the item count, the counts
 * per type and the total price, then updates the cart widget and the type badges. goAccount hands
 * the cart and the last totals to OrderReviewActivity. The activity registers itself with
 * ActivityHelper in onCreate and removes itself in onDestroy.
 */
package com.privezo.nms.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privezo.nms.App;
import com.privezo.nms.R;
import com.privezo.nms.entity.resbean.FoodBean;
import com.privezo.nms.entity.resbean.TypeBean;
import com.privezo.nms.ui.adapter.CarAdapter;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.MealPresenter;
import com.privezo.nms.ui.view.IMealView;
import com.privezo.nms.utils.ActivityHelper;
import com.privezo.nms.utils.ScreenUtil;
import com.privezo.nms.weidgets.AddWidget;
import com.privezo.nms.weidgets.ListContainer;
import com.privezo.nms.weidgets.MaxHeightRecyclerView;
import com.privezo.nms.weidgets.ShopCarView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 点餐界面
 */
public class MealActivity extends BaseActivity<MealPresenter> implements IMealView, AddWidget.OnAddClick {

    @BindView(R.id.list_container)
    ListContainer listContainer; //左右列表容器
    @BindView(R.id.blackview)
    View blackview;  //蒙板view
    @BindView(R.id.car_recyclerview)
    MaxHeightRecyclerView carRecyclerview; // 购物车列表
    @BindView(R.id.shop_car)
    ShopCarView shopCar; // 购物车widget
    @BindView(R.id.rootview)
    CoordinatorLayout rootview; //整个界面窗口
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_opt)
    ImageView ivOpt;
    @BindView(R.id.car_container)
    LinearLayout carContainer;
    /**
     * 底部菜单框
     */
    public BottomSheetBehavior behavior;
    /**
     * Request parameters for the food list, built in initData with only the shop id.
     */
    private HashMap<String, String> requestMap;
    private String shopName;
    private String shopImage;
    private String shopId;
    /**
     * Last totals computed by dealCar and sent on by goAccount; only dealCar writes them.
     */
    private int totalMeal;
    private double titalPrice;

    @Override
    protected int initLayout() {
        return R.layout.activity_meal;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.getInstance().addShopActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityHelper.getInstance().removeShopActivity(this);
    }

    @Override
    protected void initPresenter(Intent args) {
        mPresenter = new MealPresenter(this, this);
        // The extra keys differ in case: "ShopName" and "ShopImage" but "shopId".
        shopName = args.getStringExtra("ShopName");
        shopImage = args.getStringExtra("ShopImage");
        shopId = args.getStringExtra("shopId");
    }

    public CarAdapter carAdapter;

    @Override
    protected void initView() {
        listContainer.setAddClick(this);
        tvTitle.setText(shopName);
        behavior = BottomSheetBehavior.from(findViewById(R.id.car_container));
        // 将behavior同蒙板以及菜单转换按钮相关联，使蒙板和购物车菜单消失出现同时
        shopCar.setBehavior(behavior, blackview);

        carRecyclerview.setLayoutManager(new LinearLayoutManager(App.getContext()));
        ((DefaultItemAnimator) carRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        // The cart starts empty and is filled only through dealCar.
        carAdapter = new CarAdapter(new ArrayList<>(), this);
        carAdapter.bindToRecyclerView(carRecyclerview);
    }

    @Override
    protected void initData() {
        requestMap = new HashMap<>();
        requestMap.put("shopId", shopId);
        mPresenter.getFoodList(requestMap);
    }


    @Override
    public void onAddClick(View view, final FoodBean food) {
        // The cart is updated before the flying-ball animation toward shopCar.carLoc starts.
        dealCar(food);
        //在底部Widget的位置添加一个小球
        ScreenUtil.addTvAnim(view, shopCar.carLoc, this, rootview);

    }

    @Override
    public void onSubClick(FoodBean food) {
        dealCar(food);
    }


    /**
     * 清空购物车
     *
     * @param view
     */
    public void clearCar(View view) {
        // The cart is emptied only from the dialog's click callback, not directly.
        ScreenUtil.showClearCar(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clearCar();
            }
        });
    }

    public void goAccount(View view) {
        // With an empty cart the click does nothing.
        if (carAdapter.getData().size() > 0) {
            mIntent = new Intent(this, OrderReviewActivity.class);
            mIntent.putExtra("ShopName", shopName);
            mIntent.putExtra("ShopImage", shopImage);
            // The adapter's own list is put in the intent, so it must be Serializable at runtime.
            mIntent.putExtra("FoodList", (Serializable) carAdapter.getData());
            mIntent.putExtra("totalMeal", totalMeal);
            mIntent.putExtra("titalPrice", titalPrice);
            mIntent.putExtra("shopId", shopId);
            startActivity(mIntent);
        }
    }

    private Intent mIntent;

    /**
     * Sets every cart item's count to 0 before the cart list is replaced, then refreshes the menu
     * list, the badge, the type badges and the amount to zero.
     */
    private void clearCar() {
        List<FoodBean> goods = carAdapter.getData();
        for (int i = 0; i < goods.size(); i++) {
            goods.get(i).setSelectCount(0);
        }
        carAdapter.setNewData(new ArrayList<FoodBean>());
        listContainer.foodAdapter.notifyDataSetChanged();
        shopCar.showBadge(0);
        listContainer.typeAdapter.updateBadge(new HashMap<>());
        shopCar.updateAmount(new BigDecimal(0));
    }


    /**
     * Rebuilds the cart totals after one item's count changed. For example, with a cart holding A
     * (type 1, count 2, price 3.00), adding B (type 1, count 1, price 5.00) gives sum 2, type
     * counts {1: 2} and amount 6.00 in the loop; B is not found, so it is appended, making {1: 3},
     * amount 11.00 and sum 3.
     */
    private void dealCar(FoodBean food) {
        HashMap<Object, Long> typeCounts = new HashMap<>();
        BigDecimal amount = new BigDecimal(0);

        // With the cart sheet open, the menu list is refreshed so it shows counts changed from the
        // cart.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            listContainer.foodAdapter.notifyDataSetChanged();
        }

        List<FoodBean> datas = carAdapter.getData();

        boolean hasGoods = false;
        int sum = 0;
        int remove = -1;

        for (int i = 0; i < datas.size(); i++) {
            FoodBean f = datas.get(i);
            // Cart entries are matched by id. A nonzero count replaces the entry with the clicked
            // object, while a count of 0 marks it for removal and adds 0 to every total.
            if (f.getId() == food.getId()) {
                hasGoods = true;
                if (food.getSelectCount() == 0) {
                    f = food;
                    remove = i;
                } else {
                    carAdapter.setData(i, food);
                    f = food;
                }
            }

            sum += f.getSelectCount();
            if (typeCounts.containsKey(f.getType())) {
                typeCounts.put(f.getType(), typeCounts.get(f.getType()) + f.getSelectCount());
            } else {
                typeCounts.put(f.getType(), f.getSelectCount());
            }
            // 计算总价格
            amount = amount.add(f.getPrice().multiply(BigDecimal.valueOf(f.getSelectCount())));
        }

        // Removal waits until after the loop so the indexes used during the walk do not shift.
        if (remove >= 0) {
            carAdapter.remove(remove);
        } else if (!hasGoods && food.getSelectCount() > 0) {
            carAdapter.addData(food);
            if (typeCounts.containsKey(food.getType())) {
                typeCounts.put(food.getType(), typeCounts.get(food.getType()) + food.getSelectCount());
            } else {
                typeCounts.put(food.getType(), food.getSelectCount());
            }

            amount = amount.add(food.getPrice().multiply(BigDecimal.valueOf(food.getSelectCount())));
            sum += food.getSelectCount();
        }
        shopCar.updateAmount(amount);
        shopCar.showBadge(sum);
        listContainer.typeAdapter.updateBadge(typeCounts);

        // Kept so goAccount can send the totals without recomputing them.
        totalMeal = sum;
        titalPrice = amount.doubleValue();
    }


    @Override
    public void updateList(List<TypeBean> typeList, List<FoodBean> foods) {
        // Both lists are replaced as a whole with the presenter's result.
        listContainer.typeAdapter.replaceData(typeList);
        listContainer.foodAdapter.replaceData(foods);
    }

    @OnClick({R.id.iv_back, R.id.iv_opt})
    public void onViewClicked(View view) {
        // Only the back button has a case, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
