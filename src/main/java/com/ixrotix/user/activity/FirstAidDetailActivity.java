/*
 * Shows one first-aid article in a WebView from bundled HTML, passing the "type" extra and the
 * device language as query parameters so the page can choose what to show. The title bar text
 * comes from the "title" extra. onCreate shows a progress indicator that onPageFinished hides once
 * the page has loaded.
 */
package com.ixrotix.user.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrotix.user.R;
import com.ixrotix.user.util.DeviceUtil;

/**
 * description ：急救列表详情
 */
public class FirstAidDetailActivity extends BaseActivity {

    public WebView mWebView;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_first_aid_detail;
    }

    @Override
    public String initTitle() {
        isHaveBack = true;
        return getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        mWebView = (WebView) findViewById(R.id.wv_webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // This plain client is replaced by the one set below, which adds the progress and link
        // handling.
        mWebView.setWebViewClient(new WebViewClient());
        //自适应屏幕
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //单列布局
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView and true is returned, so navigation
                // never leaves the app.
                view.loadUrl(url);
                return true;
            }
        });
        // With type "X" and language "en-US" this gives ".../aid.html?type=X&language=en-US"; a
        // missing extra is written as "null".
        String url = String.format("file:///android_asset/first_aid_html/aid.html?type=%s&language=%s",
                getIntent().getStringExtra("type"),DeviceUtil.getLanguage());
        mWebView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown after super.onCreate and cleared by onPageFinished in the client set up in
        // initView.
        showProgress();
    }
}
