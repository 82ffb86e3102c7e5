package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x: a layout around one content view (a RecyclerView,
 * NestedScrollView, ...) with a header above it and a footer below it, both out of sight.
 * Dragging down while the content can't scroll up pulls the header in; released past the header's
 * height it starts a refresh (OnRefreshListener). Dragging up while the content can't scroll down
 * does the same with the footer and OnLoadMoreListener. The header or footer stays open until
 * finishRefresh() / finishLoadMore(). autoRefresh() and autoLoadMore() start them from code.
 * Header and footer come from the creators set with the static setters. The layout reads no XML
 * attributes.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int MODE_NONE = 0;
    private static final int MODE_REFRESH = 1;
    private static final int MODE_LOAD_MORE = 2;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private int[] mPrimaryColors;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private final int mDefaultThreshold;
    private float mDownX;
    private float mDownY;
    private int mDragMode = MODE_NONE;
    /** Current offset of the content: positive shows the header, negative the footer. */
    private int mSpinner;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        mRefreshHeader = sHeaderCreator.createRefreshHeader(context, this);
        mRefreshFooter = sFooterCreator.createRefreshFooter(context, this);
        addView(mRefreshHeader.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The creator sets the colours (setPrimaryColorsId) before the header and footer exist.
        if (mPrimaryColors != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    // ------------------------------------------------------------------ global defaults

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ------------------------------------------------------------------ settings

    @Override
    public SmartRefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    // ------------------------------------------------------------------ state

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Starts a refresh as if the header had been pulled: opens it and calls the refresh listener.
     * Returns false (doing nothing) when refresh is disabled or a refresh or load-more is running.
     */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Starts a load-more as if the footer had been pulled: opens it and calls the load-more
     * listener. Returns false (doing nothing) when load-more is disabled or a refresh or load-more
     * is running.
     */
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mRefreshing || mLoading) {
            return false;
        }
        startLoadMore();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            finish(mRefreshHeader);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            finish(mRefreshFooter);
        }
        return this;
    }

    private void startRefresh() {
        mRefreshing = true;
        start(mRefreshHeader, 1);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        start(mRefreshFooter, -1);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** Opens the header (sign 1) or footer (sign -1) to its height and tells it the work started. */
    private void start(RefreshInternal part, int sign) {
        moveSpinner(sign * height(part));
        part.onStart();
    }

    private void finish(RefreshInternal part) {
        part.onFinish();
        moveSpinner(0);
    }

    private int height(RefreshInternal part) {
        int h = part.getView().getMeasuredHeight();
        return h > 0 ? h : mDefaultThreshold;
    }

    /** The first child that is neither the header nor the footer. */
    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshHeader.getView() && child != mRefreshFooter.getView()) {
                return child;
            }
        }
        return null;
    }

    /** Moves the content, header and footer together by the given offset. */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    // ------------------------------------------------------------------ layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mRefreshHeader.getView() || child == mRefreshFooter.getView()) {
                measureChild(child, widthMeasureSpec, unspecified);
            } else if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mRefreshHeader.getView()) {
                child.layout(left, top - child.getMeasuredHeight(),
                        left + child.getMeasuredWidth(), top);
            } else if (child == mRefreshFooter.getView()) {
                child.layout(left, bottom, left + child.getMeasuredWidth(),
                        bottom + child.getMeasuredHeight());
            } else if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
        }
        // A refresh started before the first layout is opened to the measured size now.
        if (mRefreshing) {
            moveSpinner(height(mRefreshHeader));
        } else if (mLoading) {
            moveSpinner(-height(mRefreshFooter));
        } else {
            moveSpinner(mSpinner);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragMode = MODE_NONE;
                super.dispatchTouchEvent(ev);
                // Keep receiving the gesture even if no child wants it.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                // Only a mostly vertical drag pulls; sideways ones stay with the children.
                if (mDragMode == MODE_NONE && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)
                        && !mRefreshing && !mLoading) {
                    View content = contentView();
                    if (dy > 0 && mEnableRefresh && !canScroll(content, -1, mDownX, mDownY)) {
                        mDragMode = MODE_REFRESH;
                    } else if (dy < 0 && mEnableLoadMore && !canScroll(content, 1, mDownX, mDownY)) {
                        mDragMode = MODE_LOAD_MORE;
                    }
                    if (mDragMode != MODE_NONE) {
                        // The children lose the gesture from here on.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragMode == MODE_REFRESH) {
                    int max = height(mRefreshHeader) * 3;
                    moveSpinner(Math.max(0, Math.min(max, (int) (dy * DRAG_RATE))));
                    return true;
                } else if (mDragMode == MODE_LOAD_MORE) {
                    int max = height(mRefreshFooter) * 3;
                    moveSpinner(Math.min(0, Math.max(-max, (int) (dy * DRAG_RATE))));
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int mode = mDragMode;
                mDragMode = MODE_NONE;
                if (mode == MODE_NONE) {
                    return super.dispatchTouchEvent(ev);
                }
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mode == MODE_REFRESH && released && mSpinner >= height(mRefreshHeader)) {
                    startRefresh();
                } else if (mode == MODE_LOAD_MORE && released && -mSpinner >= height(mRefreshFooter)) {
                    startLoadMore();
                } else {
                    moveSpinner(0);
                }
                return true;
            }
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Whether the view, or a descendant under the point (x, y in the view's parent's
     * coordinates), can still scroll in the direction (-1 up, 1 down).
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x - view.getLeft() - view.getTranslationX() + view.getScrollX();
            float localY = y - view.getTop() - view.getTranslationY() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScroll(child, direction, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
