package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter: the view the layout shows while it is pulled
 * up (load more).
 */
public interface RefreshFooter extends RefreshInternal {
}
