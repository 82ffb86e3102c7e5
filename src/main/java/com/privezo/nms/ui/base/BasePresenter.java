/*
 * Holds the view and host activity for one screen and owns one lazily built loading dialog.
 * onLoading creates it on first use and shows it in mContext; onLoadinged dismisses and forgets
 * it, so the next onLoading builds a fresh one.
 */
package com.privezo.nms.ui.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.coder.zzq.smartshow.dialog.LoadingDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;

public abstract class BasePresenter<GV extends IBaseView> {

    protected GV mView;

    protected Activity mContext;

    private Fragment mFragment;

    public BasePresenter() {
    }

    public BasePresenter(Fragment mFragment, GV mView) {
        // The host activity is read once here, so the fragment must already be attached.
        this.mContext = mFragment.getActivity();
        this.mFragment = mFragment;
        this.mView = mView;
    }

    public BasePresenter(Activity context, GV mView) {
        this.mContext = context;
        this.mView = mView;
    }

    /**
     * 释放对 view 和加载弹窗的引用
     */
    void detachView() {
        // BaseActivity.onDestroy calls this. A showing dialog is dismissed before its reference is
        // cleared.
        mView = null;
        onLoadinged();
    }

    protected SmartDialog mLargeLoadingDialog;

    /**
     * 显示加载中弹窗
     */
    public void onLoading() {
        if (mLargeLoadingDialog == null) {
            mLargeLoadingDialog = new LoadingDialog()
                    .large()
                    .withMsg(true)
                    .message("正在加载")
            ;
        }
        mLargeLoadingDialog
                .showInActivity(mContext);

    }

    public void onLoadinged() {
        // Does nothing when no dialog was built, so detachView can call it unconditionally.
        if (mLargeLoadingDialog != null && mLargeLoadingDialog.isShowing()) {
            mLargeLoadingDialog.dismiss();
        }
        if (mLargeLoadingDialog != null) {
            mLargeLoadingDialog = null;
        }
    }
}
