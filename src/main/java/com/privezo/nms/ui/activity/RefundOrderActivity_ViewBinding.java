/*
 * Binds RefundOrderActivity's seven view fields by id and routes taps on both the back image and
 * the commit text to the single onViewClicked(View). The clicked view is passed through so that
 * the activity's switch on getId() can tell the two apart. The views that got listeners are kept
 * here so that unbind() can detach them. unbind() nulls every field and throws
 * IllegalStateException if it is called twice.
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

public class RefundOrderActivity_ViewBinding implements Unbinder {
  private RefundOrderActivity target;

  /**
   * Kept only so unbind() can remove the back view's click listener.
   */
  private View view2131296500;

  /**
   * Kept only so unbind() can remove the commit view's click listener; without that, the listener
   * would keep a reference to the activity.
   */
  private View view2131296768;

  @UiThread
  public RefundOrderActivity_ViewBinding(RefundOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundOrderActivity_ViewBinding(final RefundOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296500 = view;
    // ButterKnife's debouncing listener filters rapid repeat taps, which keeps a fast double tap
    // on commit from sending the refund twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, because both listeners call the same method and it dispatches
        // on the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvPricePay = Utils.findRequiredViewAsType(source, R.id.tv_price_pay, "field 'tvPricePay'", TextView.class);
    target.tvRefundMethod = Utils.findRequiredViewAsType(source, R.id.tv_refund_method, "field 'tvRefundMethod'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderActivity target = this.target;
    // Guards against a second unbind: the target is nulled on the first call, so a repeat throws
    // instead of dereferencing cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCommit = null;
    target.clTitle = null;
    target.tvPricePay = null;
    target.tvRefundMethod = null;
    target.rvContent = null;

    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
  }
}
