/*
 * Connects MineFragment's view fields to the inflated layout with ButterKnife's Utils lookups and
 * routes taps on six of those views to the fragment's onViewClicked. The constructor finds each
 * view by id in source, casts it and stores it in the target's field. It also keeps a private
 * reference to every clickable view so that unbind can later detach its listener. unbind reverses
 * this once: it nulls the fragment's fields, clears the six listeners and drops the references,
 * and a second call throws.
 */
package com.privezo.nms.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privezo.nms.R;
import com.privezo.nms.weidgets.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects that it has
   * already run.
   */
  private MineFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same object is also stored
   * in target.cvAvator.
   */
  private View cvAvatorView;

  private View tvNickView;

  private View tvPhoneView;

  private View lyCardView;

  private View lyCommentView;

  private View lyPraiseView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the found
    // view is not of the field's type, so a layout mismatch fails here rather than as a later null
    // or cast error.
    view = Utils.findRequiredView(source, R.id.cv_avator, "field 'cvAvator' and method 'onViewClicked'");
    target.cvAvator = Utils.castView(view, R.id.cv_avator, "field 'cvAvator'", CircleImageView.class);
    cvAvatorView = view;
    // The debouncing listener drops further clicks until the pending one has been handled on the
    // main thread, then passes the tapped view to onViewClicked so the fragment can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick' and method 'onViewClicked'");
    target.tvNick = Utils.castView(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
    tvNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCard is bound as a typed field only, with no listener, so it gets no entry in unbind's
    // listener cleanup.
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_card, "field 'lyCard' and method 'onViewClicked'");
    target.lyCard = Utils.castView(view, R.id.ly_card, "field 'lyCard'", LinearLayout.class);
    lyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_comment, "field 'lyComment' and method 'onViewClicked'");
    target.lyComment = Utils.castView(view, R.id.ly_comment, "field 'lyComment'", LinearLayout.class);
    lyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_praise, "field 'lyPraise' and method 'onViewClicked'");
    target.lyPraise = Utils.castView(view, R.id.ly_praise, "field 'lyPraise'", LinearLayout.class);
    lyPraiseView = view;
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
    MineFragment target = this.target;
    // this.target is cleared before the fields are, so a failure later in this method still leaves
    // the binding marked as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvAvator = null;
    target.tvNick = null;
    target.tvPhone = null;
    target.tvCard = null;
    target.lyCard = null;
    target.tvComment = null;
    target.lyComment = null;
    target.tvPraise = null;
    target.lyPraise = null;

    // Listeners are removed through the stored views, because the target's fields were just
    // nulled; this also drops each anonymous listener's reference to the fragment.
    cvAvatorView.setOnClickListener(null);
    cvAvatorView = null;
    tvNickView.setOnClickListener(null);
    tvNickView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    lyCardView.setOnClickListener(null);
    lyCardView = null;
    lyCommentView.setOnClickListener(null);
    lyCommentView = null;
    lyPraiseView.setOnClickListener(null);
    lyPraiseView = null;
  }
}
