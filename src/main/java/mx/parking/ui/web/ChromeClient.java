/*
 * Passes the WebView's progress, 0 to 100, to the activity's progressBar after the superclass
 * call; WebClient shows and hides the bar.
 */
package mx.parking.ui.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zaltelin.ui.web.WebViewActivity;

/**
 * Shows the loading progress of WebViewActivity's page in its progress bar.
 */
public class ChromeClient extends WebChromeClient {

    public final WebViewActivity activity;

    public ChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
    }
}
