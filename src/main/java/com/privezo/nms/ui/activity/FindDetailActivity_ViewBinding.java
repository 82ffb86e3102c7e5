/*
 * Binds the fields of FindDetailActivity to views found under a root view. Clicks on six of those
 * views go to the activity's onViewClicked: the date text, close icon, edit text, praise icon,
 * send text and input field. All lookups run once in the constructor. unbind nulls all twenty view
 * fields, removes the six click listeners, and throws if it is called again.
 */
package com.privezo.nms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privezo.nms.R;
import com.privezo.nms.weidgets.CommentExpandableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindDetailActivity_ViewBinding implements Unbinder {
  private FindDetailActivity target;

  /**
   * Each clickable view is also kept here, so unbind can remove its listener after the activity's
   * field has been nulled.
   */
  private View tvDateView;

  private View ivCloseView;

  private View tvEditView;

  private View ivPraiseView;

  private View tvSendView;

  private View edtContentView;

  @UiThread
  public FindDetailActivity_ViewBinding(FindDetailActivity target) {
    // Lookups start from the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDetailActivity_ViewBinding(final FindDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description. castView also throws when the view is of another
    // type.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debounced listener ignores a second click that arrives before the first has been
    // released on the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nstView = Utils.findRequiredViewAsType(source, R.id.nst_view, "field 'nstView'", NestedScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The field name wvContent differs from the id wv_View; the description string names the
    // field, which is the name used in error messages.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_View, "field 'wvContent'", WebView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.detailPageLvComment = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'detailPageLvComment'", CommentExpandableListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'onViewClicked'");
    target.ivPraise = Utils.castView(view, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    ivPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llButttom = Utils.findRequiredViewAsType(source, R.id.ll_butttom, "field 'llButttom'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The input field also gets a click listener, but onViewClicked has no case for it.
    view = Utils.findRequiredView(source, R.id.edt_content, "field 'edtContent' and method 'onViewClicked'");
    target.edtContent = Utils.castView(view, R.id.edt_content, "field 'edtContent'", EditText.class);
    edtContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailActivity target = this.target;
    // A second unbind throws here instead of reaching listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.nstView = null;
    target.tvName = null;
    target.tvNum = null;
    target.wvContent = null;
    target.tvComment = null;
    target.detailPageLvComment = null;
    target.tvTitle = null;
    target.ivClose = null;
    target.ivBg = null;
    target.tvEdit = null;
    target.tvShare = null;
    target.tvPraise = null;
    target.ivPraise = null;
    target.llButttom = null;
    target.llEdit = null;
    target.tvSend = null;
    target.edtContent = null;
    target.srlContent = null;
    target.llTitle = null;

    // Listeners are removed through the views held in this object, because the activity's fields
    // were nulled just above.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivPraiseView.setOnClickListener(null);
    ivPraiseView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    edtContentView.setOnClickListener(null);
    edtContentView = null;
  }
}
