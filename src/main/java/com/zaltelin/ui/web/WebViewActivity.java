/*
 * Shows one of several fixed pages in a WebView, chosen by the integer extra "loadUrl". pageType
 * selects both the title text and the URL. The URL is a remote article, a bundled asset, one built
 * from AppConfig and the session, or, for type 7, the string extra "loadRealUrl". The activity
 * forwards its pause, resume and destroy calls to the WebView and routes the back key into the
 * page history.
 */
package com.zaltelin.ui.web;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.sdk.auth.model.session.AccountSession;
import core.payment.common.support.util.CommonUtils;
import lib.kit.ui.StatusBarUtils;
import core.sdk.auth.model.config.AppConfig;
import app.parking.ui.BackClickListener;
import mx.parking.ui.web.ChromeClient;
import mx.parking.ui.web.WebClient;

public class WebViewActivity extends BaseActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public int pageType;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.mx_statusbar_color), true);
        setContentView(R.layout.about_layout);
        // A missing extra defaults to 0, which matches no branch, so the layout's title is kept
        // and url stays null.
        pageType = getIntent().getIntExtra("loadUrl", 0);
        RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
        titleView = (TextView) title.findViewById(R.id.common_title_name);
        if (pageType == 2) {
            titleView.setText("银行卡列表");
        } else if (pageType == 1) {
            titleView.setText("常见问题");
        } else if (pageType == 3) {
            titleView.setText("帮助");
        } else if (pageType == 4) {
            titleView.setText("开票说明");
        } else if (pageType == 5) {
            titleView.setText("小额免密支付协议");
        } else if (pageType == 6) {
            titleView.setText("个人银行电子账户管理协议");
        } else if (pageType == 7) {
            titleView.setText("资讯详情");
        } else if (pageType == 8) {
            titleView.setText("隐私政策");
        } else if (pageType == 9) {
            titleView.setText("服务协议");
        } else if (pageType == 10) {
            titleView.setText("代为加油卡充值服务协议");
        }
        title.findViewById(R.id.common_title_back).setOnClickListener(new BackClickListener(this));
        webView = (WebView) findViewById(R.id.wv);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // 100 matches the 0 to 100 scale WebView uses for page progress.
        progressBar.setMax(100);

        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT > 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAllowFileAccessFromFileURLs(true);
        webView.setWebViewClient(new WebClient(this));
        webView.setWebChromeClient(new ChromeClient(this));
        String url = null;
        if (pageType == 2) {
            url = "https://articles.example/#/articleContent/08a55a30ac1811e88c5c0242ac120002";
        } else if (pageType == 1) {
            // Type 1 joins the configured base URL with the session's urlSuffix, so both must be
            // set before this activity opens.
            url = AppConfig.current.baseUrl + AccountSession.getInstance().urlSuffix;
        } else if (pageType == 3) {
            url = "https://articles.example/#/articleContent/d3d8800eac1f11e8a2a20242ac120002";
        } else if (pageType == 4) {
            url = "https://articles.example/#/articleContent/167e400eac3111e88c5c0242ac120002";
        } else if (pageType == 5) {
            url = "https://articles.example/#/articleContent/ce42242c545f11e9bba50242ac140005";
        } else if (pageType == 6) {
            url = "https://articles.example/#/articleContent/cc00c900546111e98e660242ac140005";
        } else if (pageType == 7) {
            url = getIntent().getStringExtra("loadRealUrl");
        } else if (pageType == 8) {
            url = "file:///android_asset/meixingyinsi.html";
        } else if (pageType == 9) {
            url = "file:///android_asset/meixingfuwu.html";
        } else if (pageType == 10) {
            url = "file:///android_asset/jiayoukafuwuxieyi.html";
        }
        if (CommonUtils.isNotEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy no WebView method may be called, so this comes last.
        webView.destroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String url = webView.getUrl();
            // Back steps through the page history while one exists. When the current URL contains
            // one particular host, back falls through to the default handling instead.
            if (webView != null && webView.canGoBack() && !url.contains("https://qiyukf.com")) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers is process-wide: it stops JavaScript timers in every WebView of the app
        // until resumeTimers runs in onResume.
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }
}
