/*
 * Shows the about page in a WebView. The address is built from the web server, the device language
 * and a version constant. initView configures the view, chooses the address and starts loading.
 * onCreate then shows the progress indicator only when an address was chosen, and the client hides
 * it when a page finishes.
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
 * 关于本应用
 */

public class AboutAppActivity extends BaseActivity {

    public WebView mWebView;
    public String url;

    @Override
    public int setLayoutResourceID() {
        return R.layout.activity_first_aid_detail;
    }

    @Override
    public String initTitle() {
        isHaveBack = true;
        return getString(R.string.sos_my_about_app);
    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.wv_webView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String u) {
                // Loading the link here and returning true keeps navigation inside this same
                // WebView.
                view.loadUrl(u);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissNonBackProgress();
            }
        });

        String language = DeviceUtil.getLanguage();

        if (checkNoNetwork()) {
            url = "";
            Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
        } else {
            // For example, a language of en gives WEB_SERVER followed by
            // /app/about?language=en&version= and then ABOUT_VERSION.
            url = String.format("%s/app/about?language=%s&version=%s", Api.WEB_SERVER, language, Api.ABOUT_VERSION);
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         initView();
         // url is assigned by the initView call just above. An empty url means the network check
         // failed, so no progress is shown.
         if (!url.isEmpty()) {
             showNonBackProgress();
         }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.destroy();
        }
    }
}
