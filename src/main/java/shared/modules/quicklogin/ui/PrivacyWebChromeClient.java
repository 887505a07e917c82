/*
 * Chrome client of the agreement web page; it writes load progress and the page title straight
 * into the activity's progress bar and title view.
 */
package shared.modules.quicklogin.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rallenex.quick_login.ui.UnicomPrivacyWebViewActivity;

/**
 * Agreement page: the progress bar follows the load, the title bar shows the page's title.
 */
public class PrivacyWebChromeClient extends WebChromeClient {

    public final UnicomPrivacyWebViewActivity activity;

    public PrivacyWebChromeClient(UnicomPrivacyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // The bar stays visible below 100 and hides once progress reaches 100, so a later load
        // shows it again.
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.titleView.setText(title);
    }
}
