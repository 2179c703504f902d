/*
 * Shows the privacy agreement in a WebView whose address combines the web server with the device
 * language. initView configures the view and starts loading. When offline, it shows a failure
 * toast and loads an empty address instead. onCreate shows the progress indicator only for a
 * non-empty address, the client hides it when a page finishes, and links open in the same WebView.
 */
package com.ixrotix.user.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixrotix.user.R;
import com.ixrotix.user.api.Api;
import com.ixrotix.user.util.DeviceUtil;

/**
 * 使用者协议、隐私政策
 */

public class AgreementActivity extends BaseActivity {

    public String url;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_agreement;
    }

    @Override
    public String initTitle() {
        isHaveBack = true;
        return getString(R.string.sos_my_agreement);
    }

    @Override
    public void initView() {
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link keeps navigation within this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissNonBackProgress();
            }
        });

        // The empty url left by the offline branch is what onCreate tests to skip the progress
        // indicator.
        if (checkNoNetwork()) {
            url = "";
            Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
        } else {
            String language = DeviceUtil.getLanguage();
            // For example, a language of en gives WEB_SERVER followed by
            // /app/privacyAgreement?language=en.
            url = String.format("%s/app/privacyAgreement?language=%s", Api.WEB_SERVER, language);
        }
        webView.loadUrl(url);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress stays visible until onPageFinished dismisses it; offline, it is not shown.
        if (!url.isEmpty()) {
            showNonBackProgress();
        }
    }
}
