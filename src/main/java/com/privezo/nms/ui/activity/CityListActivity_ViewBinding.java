/*
 * Looks up four required views of the city list layout: the back icon, the title, the list and the
 * letter column llSection. Each is written into its field on CityListActivity. Only the back icon
 * gets a click listener, so the letter views, which are added in code later, are not handled here.
 * unbind nulls all five fields and detaches that listener.
 */
package com.privezo.nms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privezo.nms.R;

/**
 * Binds CityListActivity's views and sends the back click to onViewClicked(View). unbind may
 * run only once.
 */
public class CityListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which makes a repeated unbind detectable.
   */
  private CityListActivity target;

  /**
   * Holds the back icon as a plain View so its listener can be removed after target.ivBack is
   * nulled.
   */
  private View ivBackView;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    // The decor view covers the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(final CityListActivity target, View source) {
    this.target = target;

    View view;
    // Throws with "field 'ivBack' and method 'onViewClicked'" in the message if iv_back is
    // missing, so a layout change surfaces here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced: further clicks are dropped until a posted re-enable runs on the main thread, so
    // finish is called once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // llSection must exist and be a LinearLayout, because buildSectionIndex adds its letters with
    // LinearLayout.LayoutParams.
    target.llSection = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'llSection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListActivity target = this.target;
    // A null target means bindings were already cleared; failing here avoids calling
    // setOnClickListener on a null ivBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.rvContent = null;
    target.llSection = null;

    // Detaches the anonymous listener, which holds the activity through the captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
