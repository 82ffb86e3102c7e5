package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorInt;
import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshInternal: what the layout needs of its header and
 * footer, told when the work starts and ends.
 */
public interface RefreshInternal {

    View getView();

    /**
     * Colours resolved by the layout: background first, then the text colour.
     */
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * The layout was released past the threshold (or triggered in code) and the view is held open
     * while the listener works.
     */
    void onStart();

    /**
     * The work is over and the layout closes.
     */
    void onFinish();
}
