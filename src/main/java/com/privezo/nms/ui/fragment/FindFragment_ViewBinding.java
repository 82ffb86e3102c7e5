/*
 * Binds FindFragment's tab strip and pager fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor throws if either view is missing or has the wrong
 * type, and unbind may be called only once.
 */
package com.privezo.nms.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privezo.nms.R;
import com.privezo.nms.weidgets.NoScrollViewPager;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what makes a second unbind fail at the null
    // check above.
    this.target = null;

    target.tab = null;
    target.vpContent = null;
  }
}
