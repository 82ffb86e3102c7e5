/*
 * Connects OrderReviewActivity's fields to its layout in one pass. Each id is found under the root
 * view and cast. The back icon and the commit button also get debounced listeners that call
 * onViewClicked(View); that method chooses between finishing and committing by view id. Those two
 * views are kept here, because unbind must reach them again to remove their listeners. unbind also
 * nulls all nine bound fields and leaves this object unusable.
 */
package com.privezo.nms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privezo.nms.R;

/**
 * Binds OrderReviewActivity's views and sends the back and commit clicks to
 * onViewClicked(View). unbind may run only once.
 */
public class OrderReviewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value is what the double-unbind check tests.
   */
  private OrderReviewActivity target;

  /**
   * Stored only to detach listeners in unbind.
   */
  private View ivBackView;

  private View tvCommitView;

  @UiThread
  public OrderReviewActivity_ViewBinding(OrderReviewActivity target) {
    // The decor view is the search root, so call this after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReviewActivity_ViewBinding(final OrderReviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if iv_back is absent from the layout or is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Repeated taps before the listener re-enables on the next main-thread pass are dropped, so a
    // burst of taps on commit does not send the order twice from one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display views, including the RecyclerView the activity later fills, are only found and
    // cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // tv_commit gets the same find, cast, keep and listen steps as iv_back.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReviewActivity target = this.target;
    // The local copy lets the field be nulled before clearing, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.rvContent = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.tvCommit = null;

    // Dropping the listeners releases their captured target, so the views stop referencing the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
