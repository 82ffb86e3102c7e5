/*
 * Finds the nine bound views of the order screen under a root view and stores them on the
 * activity. It also gives the back and option icons debounced click listeners that both call
 * onViewClicked with the clicked view. unbind nulls every field and detaches both listeners. The
 * one-argument constructor uses the window's decor view as the root.
 */
package com.privezo.nms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privezo.nms.R;
import com.privezo.nms.weidgets.ListContainer;
import com.privezo.nms.weidgets.MaxHeightRecyclerView;
import com.privezo.nms.weidgets.ShopCarView;

public class MealActivity_ViewBinding implements Unbinder {
  private MealActivity target;

  /**
   * Held so that unbind can detach the listener it set on this view.
   */
  private View ivBackView;

  private View ivOptView;

  @UiThread
  public MealActivity_ViewBinding(MealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealActivity_ViewBinding(final MealActivity target, View source) {
    this.target = target;

    target.listContainer = Utils.findRequiredViewAsType(source, R.id.list_container, "field 'listContainer'", ListContainer.class);
    target.blackview = Utils.findRequiredView(source, R.id.blackview, "field 'blackview'");
    target.carRecyclerview = Utils.findRequiredViewAsType(source, R.id.car_recyclerview, "field 'carRecyclerview'", MaxHeightRecyclerView.class);
    target.shopCar = Utils.findRequiredViewAsType(source, R.id.shop_car, "field 'shopCar'", ShopCarView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", CoordinatorLayout.class);
    View view;
    // The view is found once, then cast for the field and used for the listener, so the field and
    // the click source are the same view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that come right after another click, so rapid taps call
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_opt, "field 'ivOpt' and method 'onViewClicked'");
    target.ivOpt = Utils.castView(view, R.id.iv_opt, "field 'ivOpt'", ImageView.class);
    ivOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carContainer = Utils.findRequiredViewAsType(source, R.id.car_container, "field 'carContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listContainer = null;
    target.blackview = null;
    target.carRecyclerview = null;
    target.shopCar = null;
    target.rootview = null;
    target.iv_back = null;
    target.tvTitle = null;
    target.ivOpt = null;
    target.carContainer = null;

    // Removing the listeners drops the anonymous listeners' references to the activity along with
    // the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivOptView.setOnClickListener(null);
    ivOptView = null;
  }
}
