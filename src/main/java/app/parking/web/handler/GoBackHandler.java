/*
 * Steps one page back while the web view's history allows it, and otherwise finishes the activity.
 * The page's data is ignored and no answer is sent.
 */
package app.parking.web.handler;

import com.rallenex.jsbridge.BridgeHandler;
import com.rallenex.jsbridge.BridgeWebView;
import com.rallenex.jsbridge.CallBackFunction;
import com.zaltelin.ui.JsBridgeActivity;

/**
 * goBack: back in the page history, or close the screen on the first page.
 */
public class GoBackHandler implements BridgeHandler {

    public final JsBridgeActivity activity;

    public final BridgeWebView webView;

    public GoBackHandler(JsBridgeActivity activity, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }
}
