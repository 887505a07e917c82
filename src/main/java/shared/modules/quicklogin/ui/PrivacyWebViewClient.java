/*
 * Web view client of the agreement page; when a page finishes, it hides the progress bar and puts
 * the page's title into the title bar.
 */
package shared.modules.quicklogin.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallenex.quick_login.ui.UnicomPrivacyWebViewActivity;

/**
 * Agreement page: a loaded page hides the progress bar and gives the title.
 */
public class PrivacyWebViewClient extends WebViewClient {

    public final UnicomPrivacyWebViewActivity activity;

    public PrivacyWebViewClient(UnicomPrivacyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
        // A null title leaves whatever the title bar already shows.
        if (view.getTitle() != null) {
            activity.titleView.setText(view.getTitle());
        }
    }
}
