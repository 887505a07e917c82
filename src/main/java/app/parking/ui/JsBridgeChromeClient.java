/*
 * Routes WebView browser events into JsBridgeActivity's fields and views. Progress goes to
 * progressBar, the title goes to title and titleView, and full-screen video swaps webLayout for
 * videoLayout. A non-null customView marks video as showing, so onShowCustomView and
 * onHideCustomView must come in pairs.
 */
package app.parking.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zaltelin.ui.JsBridgeActivity;

/**
 * Browser parts of JsBridgeActivity: loading progress, the page title in the title bar and
 * full-screen video in videoLayout.
 */
public class JsBridgeChromeClient extends WebChromeClient {

    public final JsBridgeActivity activity;

    public JsBridgeChromeClient(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // newProgress comes from the WebView, normally from 0 to 100, and is passed to the bar
        // unchanged.
        activity.progressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Stored on the activity as well as shown, so other code can read the current page title.
        activity.title = title;
        activity.titleView.setText(title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second full-screen view while one is showing is hidden at once and not added, so
        // videoLayout holds at most one.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.customView = view;
        activity.customViewCallback = callback;
        // webLayout goes away before the video is added and shown, so only the full-screen view is
        // visible.
        activity.webLayout.setVisibility(View.GONE);
        activity.videoLayout.addView(view);
        activity.videoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        // With no video showing, a hide call has nothing to undo and returns here.
        if (activity.customView == null) {
            return;
        }
        activity.videoLayout.removeView(activity.customView);
        activity.videoLayout.setVisibility(View.GONE);
        activity.webLayout.setVisibility(View.VISIBLE);
        activity.customView = null;
        // The callback is told the view is gone and then cleared, so both fields are null again
        // for the next show.
        activity.customViewCallback.onCustomViewHidden();
        activity.customViewCallback = null;
    }
}
