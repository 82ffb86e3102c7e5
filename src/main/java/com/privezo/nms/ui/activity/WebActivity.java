/*
 * Shows one web page inside an in-app WebView, with a title bar, a top progress bar and a back
 * button. The url, title and banner flag come from intent extras read in initPresenter. initView
 * then uses them to configure the WebView, attach its clients and start the load. Page progress
 * drives the progress bar, download links go to an outside app, and the back key walks the WebView
 * history before leaving the activity.
 */
package com.privezo.nms.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privezo.nms.R;
import com.privezo.nms.ui.base.BaseActivity;
import com.privezo.nms.ui.presenter.WebViewPresenter;
import com.privezo.nms.ui.view.IWebViewView;

public class WebActivity extends BaseActivity<WebViewPresenter> implements IWebViewView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_top)
    ProgressBar pbTop;
    @BindView(R.id.wv_content)
    WebView wvContent;
    private String title;
    private boolean isHomeBanner;

    @Override
    protected void initPresenter(Intent intent) {
        // Without extras, url and title stay null and isHomeBanner stays false, so initView shows
        // the default title. Each extra also falls back to an empty string or false when its key
        // is absent.
        if (null != intent.getExtras()) {
            url = intent.getExtras().getString("url", "");
            title = intent.getExtras().getString("title", "");
            isHomeBanner = intent.getExtras().getBoolean("isHomeBanner", false);
        }
        mPresenter = new WebViewPresenter(this, this);
    }
    private String url;

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        // An empty or missing title falls back to a fixed default text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("全美食");
        }
        // Pages opened from a home banner hide the title text entirely, whatever its value.
        if (isHomeBanner) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
        // JavaScript and DOM storage are on and local file access is off. Wide viewport plus
        // overview mode fits the page to the screen width, and LOAD_NO_CACHE makes every load
        // fetch from the network instead of the cache.
        wvContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvContent.getSettings().setJavaScriptEnabled(true);
        wvContent.getSettings().setAllowFileAccess(false);
        wvContent.getSettings().setUseWideViewPort(true);
        wvContent.getSettings().setSupportZoom(true);
        wvContent.getSettings().setLoadWithOverviewMode(true);
        wvContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvContent.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, hence the guard; from then on, HTTP
        // resources inside an HTTPS page are blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvContent.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        wvContent.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default result is false, so the WebView follows every link itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        wvContent.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // A download link is passed as an ACTION_VIEW intent to any browsable app that can
                // open it. The resolveActivity check skips startActivity when no app matches,
                // which would otherwise throw ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivity(intent);
            }
        });
        wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 the bar is hidden; any other value shows it and sets its position, so a
                // reading of 45 shows the bar with progress 45.
                if (newProgress == 100) {
                    pbTop.setVisibility(View.GONE);
                } else {
                    pbTop.setVisibility(View.VISIBLE);
                    pbTop.setProgress(newProgress);
                }
            }
        });
        // The load starts only after all settings and clients are attached, so the first page
        // already gets progress and download handling.
        wvContent.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause reloads the current page.
        wvContent.reload();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // The back key first steps back through pages visited inside the WebView and closes the
        // activity only when no history is left. The title-bar back icon always closes it at once.
        if (wvContent.canGoBack())
            wvContent.goBack();
        else super.onBackPressed();
    }

}
