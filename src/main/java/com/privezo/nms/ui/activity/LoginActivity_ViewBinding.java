/*
 * Builds LoginActivity's bindings in a single constructor pass. Each view is looked up by id under
 * a root view and stored into the activity's fields. The five clickable views are also kept here,
 * so that unbind can detach their listeners later. All listeners forward to the same
 * onViewClicked(View), so the activity tells the buttons apart by view id. unbind reverses the
 * pass: it nulls the activity's fields and then the kept views.
 */
package com.privezo.nms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privezo.nms.R;

/**
 * Binds LoginActivity's views and sends the clicks of back, login, code login, forgotten
 * password and WeChat login to onViewClicked(View). unbind may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value marks this binding as
   * already released.
   */
  private LoginActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; the matching target fields
   * are nulled separately.
   */
  private View ivBackView;

  private View tvOkView;

  private View tvCodeLoginView;

  private View tvPasswordForgetView;

  private View tvWxView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // missing from the layout, and castView throws if the view is not an ImageView, so a layout
    // mismatch fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the next main-thread pass, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are just looked up and cast into the activity; this object
    // keeps no reference to them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_forget, "field 'tvPasswordForget' and method 'onViewClicked'");
    target.tvPasswordForget = Utils.castView(view, R.id.tv_password_forget, "field 'tvPasswordForget'", TextView.class);
    tvPasswordForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxView = view;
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
    LoginActivity target = this.target;
    // The target is read into a local and the field nulled before any clearing, so a second unbind
    // finds null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.edtPhone = null;
    target.edtPassword = null;
    target.tvOk = null;
    target.tvCodeLogin = null;
    target.tvPasswordForget = null;
    target.tvWx = null;

    // Removing each listener drops the anonymous class that captured the final target, so the
    // views stop keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvPasswordForgetView.setOnClickListener(null);
    tvPasswordForgetView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
  }
}
