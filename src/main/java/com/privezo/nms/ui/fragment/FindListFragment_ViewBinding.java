/*
 * Binds FindListFragment's RecyclerView and SmartRefreshLayout fields to views found by id when
 * the layout is inflated, and nulls them on unbind. A lookup throws if its view is missing or has
 * the wrong type. A second unbind throws IllegalStateException, because the target reference is
 * cleared during the first.
 */
package com.privezo.nms.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privezo.nms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindListFragment_ViewBinding implements Unbinder {
  private FindListFragment target;

  @UiThread
  public FindListFragment_ViewBinding(FindListFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the null check.
    this.target = null;

    target.rvContent = null;
    target.srlContent = null;
  }
}
