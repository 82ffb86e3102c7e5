/*
 * Connects an AccountSettingActivity to its layout using ButterKnife, filling all 16 of the
 * activity's view fields by id. Seven of those views (back, info, password, WeChat, service,
 * version, exit) get debouncing click listeners that all call the activity's onViewClicked, and
 * their ids match the ids that method switches on. This object keeps its own references to those
 * seven clickable views so unbind can remove the listeners. After a single unbind call, the
 * activity's view fields and these references are all null, and a second call throws.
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
import com.privezo.nms.weidgets.CircleImageView;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * Serves both as the bound activity and as the bound-or-cleared flag that unbind checks.
   */
  private AccountSettingActivity target;

  /**
   * One entry per clickable view; each is set in the constructor and cleared in unbind, and no
   * other code uses them.
   */
  private View ivBackClickView;
  private View clInfoClickView;
  private View clPasswordClickView;
  private View clWxClickView;
  private View clServiceClickView;
  private View clVersionClickView;
  private View tvExitClickView;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // The whole window is searched from its decor view, so this constructor only works once the
    // activity's layout has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no such id, naming the field and handler in the
    // message, instead of failing later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // Checks the view's type against ImageView; a mismatch throws instead of assigning.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Each click reaches onViewClicked with the clicked view, and quick repeated clicks are
    // dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler only need the combined lookup and type check.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.cvAvator = Utils.findRequiredViewAsType(source, R.id.cv_avator, "field 'cvAvator'", CircleImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Same pattern as the back button; clInfo opens the account info screen through the activity's
    // switch.
    view = Utils.findRequiredView(source, R.id.cl_info, "field 'clInfo' and method 'onViewClicked'");
    target.clInfo = Utils.castView(view, R.id.cl_info, "field 'clInfo'", ConstraintLayout.class);
    clInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_password, "field 'clPassword' and method 'onViewClicked'");
    target.clPassword = Utils.castView(view, R.id.cl_password, "field 'clPassword'", ConstraintLayout.class);
    clPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wx, "field 'clWx' and method 'onViewClicked'");
    target.clWx = Utils.castView(view, R.id.cl_wx, "field 'clWx'", ConstraintLayout.class);
    clWxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_service, "field 'clService' and method 'onViewClicked'");
    target.clService = Utils.castView(view, R.id.cl_service, "field 'clService'", ConstraintLayout.class);
    clServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_version, "field 'clVersion' and method 'onViewClicked'");
    target.clVersion = Utils.castView(view, R.id.cl_version, "field 'clVersion'", ConstraintLayout.class);
    clVersionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_exit is a TextView, so the cast here targets TextView rather than ConstraintLayout like
    // the other rows.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four status and value labels are written by the activity in initView, onResume and
    // bindingWxFinish.
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    // Guards against a repeated unbind; target is cleared next, so the first call always passes
    // and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.cvAvator = null;
    target.tvNick = null;
    target.tvPhone = null;
    target.clInfo = null;
    target.clPassword = null;
    target.clWx = null;
    target.clService = null;
    target.clVersion = null;
    target.tvExit = null;
    target.tvPassword = null;
    target.tvWx = null;
    target.tvService = null;
    target.tvVersion = null;

    // Removing each listener breaks the view's reference to the activity through the listener
    // closure before the stored view is dropped.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    clInfoClickView.setOnClickListener(null);
    clInfoClickView = null;
    clPasswordClickView.setOnClickListener(null);
    clPasswordClickView = null;
    clWxClickView.setOnClickListener(null);
    clWxClickView = null;
    clServiceClickView.setOnClickListener(null);
    clServiceClickView = null;
    clVersionClickView.setOnClickListener(null);
    clVersionClickView = null;
    tvExitClickView.setOnClickListener(null);
    tvExitClickView = null;
  }
}
