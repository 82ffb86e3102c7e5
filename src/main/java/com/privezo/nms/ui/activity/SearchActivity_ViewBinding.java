/*
 * Binds SearchActivity's nine view fields by id under a root view, including the custom EditView
 * and LabelsView widgets. Taps on the cancel image and on the search text both go to
 * onViewClicked(View), which tells them apart by the view's id. The one-argument constructor uses
 * the window's decor view as the root. unbind() nulls every field, removes both listeners and
 * throws IllegalStateException if it is called a second time.
 */
package com.privezo.nms.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privezo.nms.R;
import com.privezo.nms.weidgets.EditView;
import com.privezo.nms.weidgets.lables.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * The cancel view is kept here so unbind() can still detach its listener after the activity's
   * ivCancel field has been nulled.
   */
  private View view2131296504;

  /**
   * The search-button view is kept here for the same reason: so unbind() can remove its listener.
   */
  private View view2131296820;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131296504 = view;
    // Repeat taps that come in quick succession are filtered by the debouncing listener, so a
    // double tap on cancel or search reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType fails with the description string if the view is missing or is not an
    // EditView, so a layout change to a plain EditText would break binding here.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the tapped view, and the activity's switch on
        // getId() picks finish() or search().
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", LabelsView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlContent = Utils.findRequiredViewAsType(source, R.id.srl_content, "field 'srlContent'", SmartRefreshLayout.class);
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Throws on a second call because the target was nulled by the first; the fields are cleared
    // after that check, so a repeated unbind never touches them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivCancel = null;
    target.edtSearch = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.lvContent = null;
    target.rvContent = null;
    target.srlContent = null;
    target.tvSearchTitle = null;

    // The listeners are removed after the fields are nulled because these two saved references are
    // the only handles left to those views.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
  }
}
