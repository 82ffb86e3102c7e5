package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout as seen by listeners and
 * header/footer creators.
 */
public interface RefreshLayout {

    /**
     * Sets the header's and footer's colours from colour resources: the first is the background,
     * the second the text colour.
     */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);
}
