/*
 * Ignores the page's data and answers with the JSON built by the shared UserInfoHandler.toJson().
 * A JSONException while building it is only logged, and the page gets no answer.
 */
package app.parking.web.handler;

import com.rallenex.jsbridge.BridgeHandler;
import com.rallenex.jsbridge.CallBackFunction;

import org.json.JSONException;

/**
 * getUserInfo: answers whether a user is signed in and, if so, who (the same object the
 * JSWebView pages get).
 */
public class UserInfoHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        try {
            function.onCallBack(mx.parking.ui.web.handlers.UserInfoHandler.toJson().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
