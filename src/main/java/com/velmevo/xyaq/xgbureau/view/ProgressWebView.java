/*
 * A WebView with JavaScript, DOM storage and the wide overview viewport turned on, and a thin
 * horizontal ProgressBar laid over its top edge as a child view. Callers drive the bar:
 * SetVisibility shows it with a progress value, and SetGone hides it.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 带顶部进度条的WebView, 进度由页面的WebChromeClient调用SetVisibility/SetGone更新
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // AbsoluteLayout params place the bar at x 0, y 0, full width and 6 pixels tall inside the
        // WebView.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
        addView(progressbar);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 页面内的链接和表单提交仍在本控件中打开
        setWebViewClient(new WebViewClient());
    }

    /**
     * 加载完成, 隐藏进度条
     */
    public void SetGone() {
        progressbar.setVisibility(GONE);
    }

    /**
     * 加载中, 显示进度条并设置进度(0-100)
     */
    public void SetVisibility(int newProgress) {
        // The bar is shown again only when it is GONE, so a page that starts loading after an
        // earlier load finished gets its bar back.
        if (progressbar.getVisibility() == GONE) {
            progressbar.setVisibility(VISIBLE);
        }
        progressbar.setProgress(newProgress);
    }
}
