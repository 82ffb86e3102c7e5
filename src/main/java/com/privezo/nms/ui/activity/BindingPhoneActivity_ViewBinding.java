/*
 * Wires BindingPhoneActivity's layout to its fields when constructed: each required view is looked
 * up by id under the source view and cast to its field's type, failing with the given description
 * if it is missing or of another type. The two clickable views are also kept here, so unbind() can
 * later remove their listeners after clearing every field.
 */
package com.privezo.nms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privezo.nms.R;

/**
 * Binds BindingPhoneActivity's views into its fields and sends clicks on iv_back and
 * tv_code_login to onViewClicked. unbind() undoes both, and this object can be unbound only once.
 */
public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  private View ivBackView;

  private View tvCodeLoginView;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    // Kept so unbind() can find the fields to clear; null once unbound.
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is absent, and its message names both the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, which has to tell them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.fInput = Utils.findRequiredViewAsType(source, R.id.f_input, "field 'fInput'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clTypePhone = Utils.findRequiredViewAsType(source, R.id.cl_type_phone, "field 'clTypePhone'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // this.target is cleared before the fields, so a second unbind() hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.ivLogo = null;
    target.edtPhone = null;
    target.fInput = null;
    target.tvCodeLogin = null;
    target.clTypePhone = null;

    // Removing the listeners stops the views from calling back into the released activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
  }
}
