/*
 * Adapter base whose three constructors each call init after the library constructor, so every
 * subclass starts with load more and the load animation switched on, whichever constructor it
 * uses.
 */
package com.privezo.nms.ui.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 对 BaseQuickAdapter 进行封装，统一开启加载更多和加载动画。
 */
public abstract class BaseCompatAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseCompatAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        init();
    }

    public BaseCompatAdapter(@Nullable List<T> data) {
        super(data);
        init();
    }

    public BaseCompatAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        init();
    }

    /**
     * Runs once per adapter, before any subclass constructor body.
     */
    private void init() {
        /*************************************加载更多*************************************/
        setEnableLoadMore(true);

        /*************************************动画*************************************/
        openLoadAnimation();
    }
}
