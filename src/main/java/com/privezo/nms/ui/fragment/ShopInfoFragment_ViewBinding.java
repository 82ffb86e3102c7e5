/*
 * Stores the list view found under R.id.recycler into ShopInfoFragment's recycler field; unbind()
 * nulls that field and this binding's target.
 */
package com.privezo.nms.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privezo.nms.R;

/**
 * Binds ShopInfoFragment's list. unbind() clears the field, and a second call throws.
 */
public class ShopInfoFragment_ViewBinding implements Unbinder {
  private ShopInfoFragment target;

  @UiThread
  public ShopInfoFragment_ViewBinding(ShopInfoFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field so that the null check above catches any repeated
    // unbind.
    this.target = null;

    target.recycler = null;
  }
}
