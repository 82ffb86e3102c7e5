/*
 * Connects ShopActivity to its layout. The constructor looks up each view by id under a root view
 * and stores it in the activity's field. For the seven clickable views it also keeps the view here
 * and installs a listener that calls the activity's onViewClicked with the tapped view. The target
 * and those kept views are the state unbind works on: it nulls the activity's fields, then
 * detaches the listeners through the kept views. The binding therefore has to be built after the
 * activity's content view is in place, and unbound at most once.
 */
package com.privezo.nms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privezo.nms.R;
import com.privezo.nms.weidgets.CommentExpandableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ShopActivity's views into its fields and sends clicks on iv_back, iv_call, iv_send, tv_edit,
 * ll_meal, iv_praise and iv_opt to onViewClicked. unbind() undoes both, and this object can be
 * unbound only once.
 */
public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private ShopActivity target;

  /**
   * Each clickable view is kept in a field of its own so unbind can still reach it after the
   * activity's fields have been nulled.
   */
  private View ivBackView;

  private View ivCallView;

  private View llMealView;

  private View ivSendView;

  private View ivOptView;

  private View tvEditView;

  private View ivPraiseView;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    // One local, reused for each clickable view: it is found, cast into the field, kept, then
    // given a listener.
    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the layout
    // has no such id, so a missing view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView fails in the same way, with this description, if the view at this id is not an
    // ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run once after a click, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so onViewClicked has to tell the views apart
        // by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_Business_Hours, "field 'tvBusinessHours'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_meal, "field 'llMeal' and method 'onViewClicked'");
    target.llMeal = Utils.castView(view, R.id.ll_meal, "field 'llMeal'", LinearLayout.class);
    llMealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as the app's CommentExpandableListView; the layout must use that class at this id or
    // the type check throws.
    target.detailPageLvComment = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'detailPageLvComment'", CommentExpandableListView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nstView = Utils.findRequiredViewAsType(source, R.id.nst_view, "field 'nstView'", NestedScrollView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_opt, "field 'ivOpt' and method 'onViewClicked'");
    target.ivOpt = Utils.castView(view, R.id.iv_opt, "field 'ivOpt'", ImageView.class);
    ivOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type is accepted at this id.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    view = Utils.findRequiredView(source, R.id.iv_praise, "field 'ivPraise' and method 'onViewClicked'");
    target.ivPraise = Utils.castView(view, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    ivPraiseView = view;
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
    ShopActivity target = this.target;
    // A second unbind finds target already null and throws here, before touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 21 fields the constructor assigned, so the activity no longer holds its
    // views; a binding added above needs a matching line here.
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.ivCall = null;
    target.tvBusinessHours = null;
    target.llMeal = null;
    target.detailPageLvComment = null;
    target.recyclerview = null;
    target.nstView = null;
    target.llEdit = null;
    target.srlContent = null;
    target.edtContent = null;
    target.ivSend = null;
    target.ivHeadBg = null;
    target.ivOpt = null;
    target.ivHead = null;
    target.tvEdit = null;
    target.empty = null;
    target.ivPraise = null;

    // Listeners are removed through the kept views, because the activity's fields are already
    // null; this also drops each listener's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    llMealView.setOnClickListener(null);
    llMealView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ivOptView.setOnClickListener(null);
    ivOptView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivPraiseView.setOnClickListener(null);
    ivPraiseView = null;
  }
}
