/*
 * Looks up six required views of the code entry layout by id, among them a
 * VerificationCodeEditText for the digits, and assigns them to GenCodeActivity. The one local
 * variable view is reused for the two clickable views. Each of those gets its own debouncing
 * listener, and both listeners call the same onViewClicked, which tells them apart by view id.
 * Lookups run in layout order, so the first missing id stops binding there.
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
import com.jkb.vcedittext.VerificationCodeEditText;

/**
 * Binds GenCodeActivity's views into its fields and sends clicks on iv_back and tv_gen_code to
 * onViewClicked. unbind() undoes both, and this object can be unbound only once.
 */
public class GenCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private GenCodeActivity target;

  /**
   * Plain View reference for the back icon, used by unbind after target.ivBack is nulled.
   */
  private View ivBackView;

  /**
   * Plain View reference for the code button, kept for the same reason as ivBackView.
   */
  private View tvGenCodeView;

  @UiThread
  public GenCodeActivity_ViewBinding(GenCodeActivity target) {
    // Searches the activity's decor view, which needs setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenCodeActivity_ViewBinding(final GenCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_back is missing, naming the field and method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced: a second tap before the posted re-enable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // edt_code must be a VerificationCodeEditText, or the cast check throws with "field 'edtCode'"
    // in the message.
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", VerificationCodeEditText.class);
    // view now points at the code button. The back icon is still reachable through ivBackView.
    view = Utils.findRequiredView(source, R.id.tv_gen_code, "field 'tvGenCode' and method 'onViewClicked'");
    target.tvGenCode = Utils.castView(view, R.id.tv_gen_code, "field 'tvGenCode'", TextView.class);
    tvGenCodeView = view;
    // A separate debounced listener. A quick second tap on the code button reaches onViewClicked
    // once.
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
    GenCodeActivity target = this.target;
    // A null target shows unbind already ran; failing here avoids dereferencing the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.tvPhone = null;
    target.edtCode = null;
    target.tvGenCode = null;

    // Both listeners are removed, because each one captured the activity as target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGenCodeView.setOnClickListener(null);
    tvGenCodeView = null;
  }
}
