/*
 * Ignores the page's data and answers with the JSON built by the shared handler's toJson(). If
 * building it throws JSONException, the error is only logged and the page gets no answer.
 */
package app.parking.web.handler;

import com.rallenex.jsbridge.BridgeHandler;
import com.rallenex.jsbridge.CallBackFunction;

import org.json.JSONException;

/**
 * getAppConfig: answers the app's version, bundle id and server version (the same object the
 * JSWebView pages get).
 */
public class AppConfigHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        try {
            function.onCallBack(mx.parking.ui.web.handlers.AppConfigHandler.toJson().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
