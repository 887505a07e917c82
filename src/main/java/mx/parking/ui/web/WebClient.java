/*
 * Toggles the activity's progressBar on each page load, visible from onPageStarted and gone at
 * onPageFinished. shouldOverrideUrlLoading decides for each link whether this WebView loads it or
 * an outside app does.
 */
package mx.parking.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zaltelin.ui.web.WebViewActivity;

/**
 * Page loading of WebViewActivity: the progress bar shows while a page loads; web links open in
 * the same view, other links (tel:, mailto:, app links) in the app that handles them.
 */
public class WebClient extends WebViewClient {

    public final WebViewActivity activity;

    public WebClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets this WebView load the link; the prefixes are matched exactly and in
        // lower case.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return false;
        }
        // ACTION_VIEW opens the link in whichever app claims its scheme; when none does, the
        // exception becomes a toast instead of a crash.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法打开该链接", Toast.LENGTH_SHORT).show();
        }
        // Returning true in both cases tells the WebView not to load the link itself.
        return true;
    }
}
