/*
 * Runs a web payment page from the "pay_url" extra in a WebView built in code, with no layout
 * file. H5PayWebViewClient sends links with the payment-app schemes to an external app through an
 * intent, loads http(s) links in the same WebView and consumes all other links. Back steps through
 * the WebView history before finishing, and onDestroy tears the WebView down.
 */
package com.zaltelin.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class H5PayDemoActivity extends Activity {
    public WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String url = getIntent().getStringExtra("pay_url");
        // An empty URL shows a dialog whose button finishes the activity. Setup below still runs
        // while the dialog is open.
        if(TextUtils.isEmpty(url)){
            new android.app.AlertDialog.Builder(this)
                    .setTitle("警告")
                    .setMessage("必须配置需要打开的url 站点，请在PayDemoActivity类的h5Pay中配置")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            H5PayDemoActivity.this.finish();
                        }
                    }).show();
        }
        // Window features have to be requested before setContentView, or Android throws, so this
        // comes before the layout is set.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);


        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout, params);

        webView = new WebView(getApplicationContext());
        // The weight is set before addView, so the WebView fills the vertical layout's height.
        params.weight = 1;


        webView.setVisibility(View.VISIBLE);
        layout.addView(webView, params);

        WebSettings webSettings = webView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        // JavaScript and script-opened windows are allowed, saved passwords and file access are
        // turned off, and the minimum font is raised by 8 over its default.
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        webSettings.setAllowFileAccess(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setVerticalScrollbarOverlay(true);

        webView.setWebViewClient(new H5PayWebViewClient());





        webView.loadUrl(url);
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null after an earlier teardown. Child views are removed before destroy, any
        // error from destroy is swallowed, and the reference is cleared.
        if (null != webView) {
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable e) {
            }
            webView = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history first, so finishing happens only once there is
        // nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public class H5PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final Activity activity = H5PayDemoActivity.this;
            // These schemes are handed to an external app. With no app to handle them,
            // startActivity throws, and a dialog offers to open an install page in the browser.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(activity)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {


                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
                // Returning true stops the WebView from trying to load the custom scheme itself.
                return true;
            } else if (url.startsWith("http") || url.startsWith("https")) {
                // Web links are loaded explicitly in this same WebView instead of in an external
                // browser.
                view.loadUrl(url);
                return true;
            }
            // Any other scheme is consumed and nothing is loaded.
            return true;
        }
    }
}
