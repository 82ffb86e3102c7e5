/*
 * Copies the pager and tab indicator from the source view into HomeFragment's fields. unbind()
 * later nulls those fields and this object's target reference, so the fragment stops holding the
 * views.
 */
package com.privezo.nms.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privezo.nms.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds HomeFragment's pager and tab indicator. Both views are required, so a layout without
 * either id fails here.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.vpTab = Utils.findRequiredViewAsType(source, R.id.vp_tab, "field 'vpTab'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The first unbind nulls the target, so any later call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTab = null;
    target.magicIndicator = null;
  }
}
