/*
 * Shows the server's password-reset web page in a WebView wrapped by a LoadFrameLayout. initView
 * finds both views, and initValues uses them. With a network, it configures the WebView and loads
 * the page; without one, it shows the layout's network view. The loading view stays on until a
 * page finishes, and the back button closes the screen.
 */
package com.talletia.iwork.student.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talletia.iwork.R;
import com.talletia.iwork.api.Config;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.LocaleUtils;
import com.talletia.iwork.framework.utils.NetUtils;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    private WebView mWebView;
    LoadFrameLayout loadFrameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.forget_password;
    }

    @Override
    public void initView() {
        // title and btn_back are not declared here; they come from BaseActivity.
        title.setText(R.string.forget_password);
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        mWebView = (WebView) findViewById(R.id.forgetpw_webview);
    }

    @Override
    public void initValues() {
        if (NetUtils.isNetworkAvailable(this)){
            loadData();
        }else {
            loadFrameLayout.showNetWorkView();
        }
    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    // 加载webview数据
    private void loadData() {
        WebSettings webSettings = mWebView.getSettings();
        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode makes the page scale to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        String url = "http://" + Config.getIP() + ":"+ Config.getPORT() + "/unimanage/uppwdMov.html";
        // Only Chinese and English environments add a language parameter; any other language loads
        // the page without one.
        if (LocaleUtils.getLanguageEnv().endsWith("zh")) {
            url += "?language=zh-cn";
        } else if (LocaleUtils.getLanguageEnv().endsWith("en")) {
            url += "?language=en-us";
        }

        // 页面加载时切换加载状态
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets the WebView follow links inside itself instead
                // of opening another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each navigation inside the WebView shows the loading view again until that page
                // finishes.
                loadFrameLayout.showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadFrameLayout.showContentView();
            }
        });
        mWebView.loadUrl(url);
        // The loading view is shown at once, before onPageStarted fires.
        loadFrameLayout.showLoadingView();
    }
}
