/*
 * Wires OrderPayActivity's views in one constructor pass. Each id is looked up under the root view
 * and cast to its declared widget type. Four clickable views also get a listener and are kept in
 * this object's fields. Every listener forwards to the activity's single onViewClicked(View),
 * which must branch on the view id: the cancel icon, the two payment-method rows and the pay
 * button all arrive there. unbind undoes the pass in reverse roles: it clears the target's fields
 * first, then detaches and drops the kept views.
 */
package com.privezo.nms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privezo.nms.R;

/**
 * Binds OrderPayActivity's views into its fields and sends clicks on iv_cancel, cl_ali, cl_wx and
 * tv_pay to onViewClicked. unbind() undoes both, and this object can be unbound only once.
 */
public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind; that null is the guard against unbinding twice.
   */
  private OrderPayActivity target;

  /**
   * Kept solely so unbind can reach these views again to clear their click listeners.
   */
  private View ivCancelView;

  private View clAliView;

  private View clWxView;

  private View tvPayView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // The decor view covers the whole window content, so this form works only once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: a missing id throws IllegalStateException whose message carries the
    // quoted field and method description, and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // The debouncing listener swallows clicks that come before it re-enables on the next
    // main-thread pass, so a repeated tap does not reach onViewClicked twice in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound with a combined find-and-cast and need no entry in unbind's
    // listener section.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tvAli'", TextView.class);
    // The whole Alipay row is the click target, not just its icon or label, so a tap anywhere in
    // cl_ali reaches onViewClicked with the row view.
    view = Utils.findRequiredView(source, R.id.cl_ali, "field 'clAli' and method 'onViewClicked'");
    target.clAli = Utils.castView(view, R.id.cl_ali, "field 'clAli'", ConstraintLayout.class);
    clAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WeChat row mirrors the Alipay row: icon and text are plain fields, and only the
    // enclosing cl_wx carries the click.
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_wx, "field 'clWx' and method 'onViewClicked'");
    target.clWx = Utils.castView(view, R.id.cl_wx, "field 'clWx'", ConstraintLayout.class);
    clWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_pay is bound last, but the binding order does not matter for correctness; each lookup
    // stands alone.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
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
    OrderPayActivity target = this.target;
    // Reading and nulling the target up front makes a second call throw IllegalStateException
    // rather than fail on the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen bound fields are nulled, including the clickable ones whose views are released
    // again below.
    target.ivCancel = null;
    target.tvTitle = null;
    target.tvOrderNo = null;
    target.tvOrderName = null;
    target.tvOrderPrice = null;
    target.tvTime = null;
    target.ivAli = null;
    target.tvAli = null;
    target.clAli = null;
    target.ivWx = null;
    target.tvWx = null;
    target.clWx = null;
    target.tvMoney = null;
    target.tvPay = null;

    // Clearing listeners releases the anonymous listeners that captured the final target, so the
    // views no longer hold on to the activity.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    clAliView.setOnClickListener(null);
    clAliView = null;
    clWxView.setOnClickListener(null);
    clWxView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
