/*
 * Presenter for the web-view screen that only hands its activity and view to BasePresenter and
 * sends no requests.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IWebViewView;

public class WebViewPresenter extends BasePresenter<IWebViewView> {
    public WebViewPresenter(Activity activity, IWebViewView view) {
        super(activity, view);
    }
}
