/*
 * Connects MediaActivity's annotated fields to views found by id under a root view and sends
 * clicks on the send and close views to onViewClicked. Lookups go through ButterKnife's Utils,
 * which throws when a required view is missing or has the wrong type. unbind undoes all of this
 * and may run only once.
 */
package com.privezo.nms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privezo.nms.R;
import com.privezo.nms.weidgets.DanmakuVideoPlayer;

public class MediaActivity_ViewBinding implements Unbinder {
  private MediaActivity target;

  private View view2131296822;

  private View view2131296505;

  @UiThread
  public MediaActivity_ViewBinding(MediaActivity target) {
    // With no root given, the search starts from the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaActivity_ViewBinding(final MediaActivity target, View source) {
    this.target = target;

    View view;
    target.dmkVideo = Utils.findRequiredViewAsType(source, R.id.dmk_video, "field 'dmkVideo'", DanmakuVideoPlayer.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWatch = Utils.findRequiredViewAsType(source, R.id.tv_watch, "field 'tvWatch'", TextView.class);
    target.edtDanmu = Utils.findRequiredViewAsType(source, R.id.edt_danmu, "field 'edtDanmu'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    // The two clickable views are kept in fields so unbind can remove their listeners.
    view2131296822 = view;
    // DebouncingOnClickListener passes a click on to doClick only if no other click is being
    // handled, which cuts out rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.dmkVideo = null;
    target.tvTitle = null;
    target.tvWatch = null;
    target.edtDanmu = null;
    target.tvSend = null;
    target.llEdit = null;
    target.ivClose = null;

    // The listeners are removed so the views no longer hold the activity through these inner
    // classes.
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
