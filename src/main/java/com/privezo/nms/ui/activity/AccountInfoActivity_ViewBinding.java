/*
 * Connects an AccountInfoActivity to its layout using ButterKnife. The constructor finds each view
 * by id, stores it in the activity's matching field, and hooks four of them (back, avatar row,
 * nick row, birthday row) to the activity's single onViewClicked handler. This object keeps its
 * own references to those four clickable views so unbind can later remove their listeners. unbind
 * may run only once; after it, both the activity's view fields and these references are null.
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

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind and used as the marker that bindings were already
   * cleared.
   */
  private AccountInfoActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners; the activity's own
   * fields are nulled separately.
   */
  private View ivBackClickView;
  private View clAvatorClickView;
  private View clNickClickView;
  private View clBirthdayClickView;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and throws otherwise, so a layout
    // type change fails here rather than later.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops clicks that follow in quick succession, and every bound row
    // ends in the same onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and type check in one step for views that only need a
    // field and no click handler.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.cvAvator = Utils.findRequiredViewAsType(source, R.id.cv_avator, "field 'cvAvator'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_avator, "field 'clAvator' and method 'onViewClicked'");
    target.clAvator = Utils.castView(view, R.id.cl_avator, "field 'clAvator'", ConstraintLayout.class);
    clAvatorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_nick, "field 'clNick' and method 'onViewClicked'");
    target.clNick = Utils.castView(view, R.id.cl_nick, "field 'clNick'", ConstraintLayout.class);
    clNickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.clPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_birthday, "field 'clBirthday' and method 'onViewClicked'");
    target.clBirthday = Utils.castView(view, R.id.cl_birthday, "field 'clBirthday'", ConstraintLayout.class);
    clBirthdayClickView = view;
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
    AccountInfoActivity target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.cvAvator = null;
    target.clAvator = null;
    target.tvNick = null;
    target.clNick = null;
    target.tvPhone = null;
    target.clPhone = null;
    target.tvBirthday = null;
    target.clBirthday = null;

    // Clearing the listeners drops the anonymous listeners that capture the activity, so these
    // views no longer hold a reference to it.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    clAvatorClickView.setOnClickListener(null);
    clAvatorClickView = null;
    clNickClickView.setOnClickListener(null);
    clNickClickView = null;
    clBirthdayClickView.setOnClickListener(null);
    clBirthdayClickView = null;
  }
}
