/*
 * Handles the title bar back button for JsBridgeActivity: it steps back one entry in webView
 * history when there is one, and otherwise finishes the activity.
 */
package app.parking.ui;

import android.view.View;

import com.zaltelin.ui.JsBridgeActivity;

/**
 * The title bar's back button of JsBridgeActivity: back in the page history, or close the screen
 * on the first page.
 */
public class JsBridgeBackListener implements View.OnClickListener {

    public final JsBridgeActivity activity;

    public JsBridgeBackListener(JsBridgeActivity activity) {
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
