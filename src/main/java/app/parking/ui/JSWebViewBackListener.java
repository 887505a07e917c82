/*
 * Handles the title bar back button for JSWebViewActivity: it steps back one entry in webView
 * history when there is one, and otherwise finishes the activity.
 */
package app.parking.ui;

import android.view.View;

import com.zaltelin.ui.JSWebViewActivity;

/**
 * The title bar's back button of JSWebViewActivity: back in the page history, or close the screen
 * on the first page.
 */
public class JSWebViewBackListener implements View.OnClickListener {

    public final JSWebViewActivity activity;

    public JSWebViewBackListener(JSWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null webView also falls through to finish(), so the button always does something.
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
