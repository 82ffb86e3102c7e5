package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader: the view the layout shows while it is pulled
 * down (refresh).
 */
public interface RefreshHeader extends RefreshInternal {
}
