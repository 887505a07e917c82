/*
 * Subclasses call parse first and then reply with that same object, because reply takes the
 * callback name from it. activity, webView and actionListener are plain public fields with no
 * constructor, so they must be set before handle runs.
 */
package mx.parking.ui.web;

import android.app.Activity;

import com.zaltelin.ui.web.JSWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One method a web page calls through the JS bridge. JSWebView creates the action, sets the
 * fields and runs handle on a background thread. params is the page's JSON object; its
 * "callback" names the page function that gets the answer.
 */
public abstract class JsAction {

    public Activity activity;

    public JsActionListener actionListener;

    public JSWebView webView;

    public abstract void handle(String params) throws Exception;

    /** The page's parameters; an empty object when it sent none. */
    public JSONObject parse(String params) throws JSONException {
        // Null, empty or blank text gives {}, so optString lookups return "" instead of throwing;
        // malformed text throws JSONException out of handle.
        if (params == null || params.trim().isEmpty()) {
            return new JSONObject();
        }
        return new JSONObject(params);
    }

    /**
     * Answers the page: its callback function gets the result (a JSON object as it is, any other
     * value as a JS string, null as null).
     */
    public void reply(JSONObject request, Object result) {
        final String callback = request.optString("callback");
        // A missing or empty callback key means nothing is sent.
        if (callback.isEmpty()) {
            return;
        }
        final String argument;
        if (result == null) {
            argument = "null";
        } else if (result instanceof JSONObject) {
            argument = result.toString();
        } else {
            // Any other value becomes a quoted JS string literal: reply(request, true) sends
            // "true" as a string, and 12 sends "12".
            argument = JSONObject.quote(String.valueOf(result));
        }
        // WebView calls must run on the UI thread, so reply works both from the bridge thread and
        // from later callbacks.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.callJs(callback, argument);
            }
        });
    }
}
