/*
 * Shows a privacy agreement page in a WebView. onCreate reads the "url" Intent extra, binds the
 * title, back button, WebView and progress bar from the layout, configures the WebView, attaches
 * its clients and then loads the URL. The WebView follows the activity lifecycle: it is paused
 * with its timers in onPause, resumed in onResume and destroyed in onDestroy. The back key first
 * steps back through the WebView's own history, and the activity closes only when there is no
 * earlier page.
 */
package com.rallenex.quick_login.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltelin.R;

import core.payment.common.support.util.CommonUtils;
import app.parking.ui.BackClickListener;
import shared.modules.quicklogin.ui.PrivacyWebChromeClient;
import shared.modules.quicklogin.ui.PrivacyWebViewClient;

/**
 * 通用隐私协议界面
 */
public class UnicomPrivacyWebViewActivity extends Activity
{

    public TextView titleView;
    public ImageView goBackView;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Holds the URL to load, read from the "url" extra. The link spans in PrivacyTextView start
     * this activity with that extra.
     */
    public String webUrl;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonUtils.setStatusBarColor(this, Color.WHITE, true);// 状态栏白色
        setContentView(R.layout.activity_unicom_privacy_webview);

        webUrl = getIntent().getStringExtra("url");

        titleView = (TextView) findViewById(R.id.unicom_title_tv);
        goBackView = (ImageView) findViewById(R.id.unicom_goback_iv);
        webView = (WebView) findViewById(R.id.unicom_webview);
        progressBar = (ProgressBar) findViewById(R.id.unicom_progressbar);

        // Uses a 0–100 range, the same scale that WebView page-load progress is reported on.
        progressBar.setMax(100);

        goBackView.setOnClickListener(new BackClickListener(UnicomPrivacyWebViewActivity.this));

        WebSettings webSettings = webView.getSettings();

        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 启用DOM storage API(允许localStorage)
        webSettings.setDomStorageEnabled(true);

        //解决加载含有非https的http资源的https页面时，页面自动过滤掉http图片等被动资源不加载的问题
        if (Build.VERSION.SDK_INT > 21)
        {
            // 兼容模式加载,即https页面可以加载部分http被动资源（如图片），脚本、iframe等主动内容仍被拦截
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 不允许file://URL中的脚本访问其他file://URL的内容
        webSettings.setAllowFileAccessFromFileURLs(false);

        // Both clients are given this activity instance, and its view fields are public.
        webView.setWebViewClient(new PrivacyWebViewClient(UnicomPrivacyWebViewActivity.this));
        webView.setWebChromeClient(new PrivacyWebChromeClient(UnicomPrivacyWebViewActivity.this));

        webView.loadUrl(webUrl);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Releases the WebView's native resources, so the WebView must not be used after this
        // call.
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the key, so the activity stays open while the page has history.
        // Otherwise the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        webView.onPause();
        // pauseTimers pauses JavaScript and layout timers for every WebView in the process, not
        // only this one, so it has to be paired with resumeTimers in onResume.
        webView.pauseTimers();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        webView.onResume();
        webView.resumeTimers();
    }
}
