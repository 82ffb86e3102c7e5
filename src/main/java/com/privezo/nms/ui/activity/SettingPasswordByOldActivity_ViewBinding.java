/*
 * Attaches SettingPasswordByOldActivity's fields to views found under a root view and sends clicks
 * on five views (back, the forget-password link, both eye icons and confirm) to its onViewClicked.
 * The constructor does the lookups and the listener setup. unbind reverses both, nulling the
 * activity's fields and removing the five listeners, and may be called only once.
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
import com.privezo.nms.weidgets.EditView;

public class SettingPasswordByOldActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private SettingPasswordByOldActivity target;

  /**
   * The five clickable views are kept here so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View view2131296500;

  private View view2131296805;

  private View view2131296518;

  private View view2131296519;

  private View view2131296799;

  @UiThread
  public SettingPasswordByOldActivity_ViewBinding(SettingPasswordByOldActivity target) {
    // Uses the window's decor view as the root, which requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordByOldActivity_ViewBinding(final SettingPasswordByOldActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the field and method, if the layout lacks this id, so a layout
    // change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296500 = view;
    // Every listener calls the same onViewClicked, which switches on the view id; the debouncing
    // base class ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    // Views without clicks are found and cast to the declared type in one step; a different widget
    // type in the layout fails here.
    target.edtPasswordOld = Utils.findRequiredViewAsType(source, R.id.edt_password_old, "field 'edtPasswordOld'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_password_forget, "field 'tvPasswordForget' and method 'onViewClicked'");
    target.tvPasswordForget = Utils.castView(view, R.id.tv_password_forget, "field 'tvPasswordForget'", TextView.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditView.class);
    view = Utils.findRequiredView(source, R.id.iv_password_set, "field 'ivPasswordSet' and method 'onViewClicked'");
    target.ivPasswordSet = Utils.castView(view, R.id.iv_password_set, "field 'ivPasswordSet'", ImageView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast requires the layout to use EditView for this id, matching the activity's field
    // type.
    target.edtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edt_password_again, "field 'edtPasswordAgain'", EditView.class);
    view = Utils.findRequiredView(source, R.id.iv_password_set_again, "field 'ivPasswordSetAgain' and method 'onViewClicked'");
    target.ivPasswordSetAgain = Utils.castView(view, R.id.iv_password_set_again, "field 'ivPasswordSetAgain'", ImageView.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131296799 = view;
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
    SettingPasswordByOldActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call throws above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.edtPasswordOld = null;
    target.tvPasswordForget = null;
    target.edtPassword = null;
    target.ivPasswordSet = null;
    target.edtPasswordAgain = null;
    target.ivPasswordSetAgain = null;
    target.tvOk = null;

    // Listener removal uses the views saved in the constructor, since the activity's fields are
    // already null by this point.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
  }
}
