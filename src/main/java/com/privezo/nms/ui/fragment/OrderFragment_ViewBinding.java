/*
 * Connects OrderFragment's fifteen view fields to the inflated layout and sends taps on its four
 * category tiles to the fragment's onViewClicked. Header and tile-content views are found and cast
 * in one step. Each tile is first fetched untyped, so that the same view can be stored in the
 * fragment, kept here and given a listener. unbind may run once: it nulls every fragment field,
 * removes the four listeners and forgets the stored tiles.
 */
package com.privezo.nms.ui.fragment;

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

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the binding as already released.
   */
  private OrderFragment target;

  /**
   * Stored only for unbind's listener removal; the four tile views are the only views here that
   * get a listener.
   */
  private View clUnpayView;

  private View clUncostView;

  private View clCostedView;

  private View clAfterSaleView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call and throws if the id is missing or the
    // type differs. The tiles instead go through findRequiredView and then castView, so the
    // untyped view can also be kept and given a listener.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.ivUnpay = Utils.findRequiredViewAsType(source, R.id.iv_unpay, "field 'ivUnpay'", ImageView.class);
    target.tvUnpay = Utils.findRequiredViewAsType(source, R.id.tv_unpay, "field 'tvUnpay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_unpay, "field 'clUnpay' and method 'onViewClicked'");
    target.clUnpay = Utils.castView(view, R.id.cl_unpay, "field 'clUnpay'", ConstraintLayout.class);
    clUnpayView = view;
    // Sends the tap to OrderFragment.onViewClicked, whose switch on the view id turns cl_unpay
    // into the type 1 list. The debouncing base drops further clicks until this one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUncost = Utils.findRequiredViewAsType(source, R.id.iv_uncost, "field 'ivUncost'", ImageView.class);
    target.tvUncost = Utils.findRequiredViewAsType(source, R.id.tv_uncost, "field 'tvUncost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_uncost, "field 'clUncost' and method 'onViewClicked'");
    target.clUncost = Utils.castView(view, R.id.cl_uncost, "field 'clUncost'", ConstraintLayout.class);
    clUncostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCosted = Utils.findRequiredViewAsType(source, R.id.iv_costed, "field 'ivCosted'", ImageView.class);
    target.tvCosted = Utils.findRequiredViewAsType(source, R.id.tv_costed, "field 'tvCosted'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_costed, "field 'clCosted' and method 'onViewClicked'");
    target.clCosted = Utils.castView(view, R.id.cl_costed, "field 'clCosted'", ConstraintLayout.class);
    clCostedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAfterSale = Utils.findRequiredViewAsType(source, R.id.iv_after_sale, "field 'ivAfterSale'", ImageView.class);
    target.tvAfterSale = Utils.findRequiredViewAsType(source, R.id.tv_after_sale, "field 'tvAfterSale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_after_sale, "field 'clAfterSale' and method 'onViewClicked'");
    target.clAfterSale = Utils.castView(view, R.id.cl_after_sale, "field 'clAfterSale'", ConstraintLayout.class);
    clAfterSaleView = view;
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
    OrderFragment target = this.target;
    // Throws on a second call because this.target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any later access to the fragment's view fields fails with a
    // NullPointerException instead of reaching detached views.
    target.ivBack = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.ivUnpay = null;
    target.tvUnpay = null;
    target.clUnpay = null;
    target.ivUncost = null;
    target.tvUncost = null;
    target.clUncost = null;
    target.ivCosted = null;
    target.tvCosted = null;
    target.clCosted = null;
    target.ivAfterSale = null;
    target.tvAfterSale = null;
    target.clAfterSale = null;

    // Only the four tiles had listeners, so only they are cleared. This goes through the stored
    // references, since the target fields are already null.
    clUnpayView.setOnClickListener(null);
    clUnpayView = null;
    clUncostView.setOnClickListener(null);
    clUncostView = null;
    clCostedView.setOnClickListener(null);
    clCostedView = null;
    clAfterSaleView.setOnClickListener(null);
    clAfterSaleView = null;
  }
}
