package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in for MagicIndicator's BadgePagerTitleView: a FrameLayout around an inner title view,
 * passing selection and content bounds through to it. This stand-in has no badge view (the app
 * sets none), so auto-cancel is only recorded.
 */
public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private IPagerTitleView mInnerPagerTitleView;
    private boolean mAutoCancelBadge;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (mInnerPagerTitleView == innerPagerTitleView) {
            return;
        }
        mInnerPagerTitleView = innerPagerTitleView;
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    private IMeasurablePagerTitleView measurableInner() {
        return mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? (IMeasurablePagerTitleView) mInnerPagerTitleView : null;
    }

    // The inner view reports bounds in this view's coordinates; shift them into the parent's.

    @Override
    public int getContentLeft() {
        IMeasurablePagerTitleView inner = measurableInner();
        return inner != null ? getLeft() + inner.getContentLeft() : getLeft();
    }

    @Override
    public int getContentTop() {
        IMeasurablePagerTitleView inner = measurableInner();
        return inner != null ? getTop() + inner.getContentTop() : getTop();
    }

    @Override
    public int getContentRight() {
        IMeasurablePagerTitleView inner = measurableInner();
        return inner != null ? getLeft() + inner.getContentRight() : getRight();
    }

    @Override
    public int getContentBottom() {
        IMeasurablePagerTitleView inner = measurableInner();
        return inner != null ? getTop() + inner.getContentBottom() : getBottom();
    }
}
