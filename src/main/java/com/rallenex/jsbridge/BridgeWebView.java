/*
 * Carries calls from page JavaScript to native handlers and carries their answers back. The
 * injected script stores a callback under a generated id and calls NativeBridge.call. dispatch
 * then posts to the main thread, looks the handler up in handlers, and hands it a CallBackFunction
 * that passes the answer to respond, which evaluates _handleResponse with the same id. The script
 * must be injected before a page can call, and handlers must be registered under the exact names
 * the page uses.
 */
package com.rallenex.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with the JS bridge of the H5 pages: a page calls
 * window.WebViewJavascriptBridge.callHandler(name, data, callback); the handler registered under
 * that name runs on the main thread and its answer goes to the callback. The page script is added
 * by injectBridge() when a page has loaded (JsBridgeWebViewClient), after which the page gets the
 * "WebViewJavascriptBridgeReady" event.
 */
public class BridgeWebView extends WebView {

    /** Name of the native object the page script talks to. */
    public static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    /**
     * The guard makes re-injection keep the existing callbacks. Ids pair a counter with the time,
     * and an empty id means the page wanted no answer. Non-string data is JSON-stringified, with
     * undefined or null sent as an empty string. _handleResponse deletes each callback, so it runs
     * at most once.
     */
    public static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},uid=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){"
            + "var id='';"
            + "if(callback){id='cb_'+(++uid)+'_'+new Date().getTime();callbacks[id]=callback;}"
            + "if(typeof data!=='string'){data=data===undefined||data===null?'':JSON.stringify(data);}"
            + NATIVE_NAME + ".call(name,data,id);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}"
            + "};"
            + "var event=document.createEvent('Events');event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(event);"
            + "})();";

    public final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The script cannot run without JavaScript, and the object is exposed under NATIVE_NAME
        // because the script calls it by that name.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Adds the bridge script to the loaded page. */
    public void injectBridge() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
    }

    /** Hands the answer to the page's callback with the given id. */
    public void respond(final String callbackId, final String data) {
        // Posted because evaluateJavascript has to run on the WebView's thread, while answers may
        // come from any thread.
        post(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote turns the answer into a quoted JavaScript string literal, so
                // text with quotes or newlines arrives unchanged, and a null answer reaches the
                // callback as JS null.
                String argument = data == null ? "null" : JSONObject.quote(data);
                evaluateJavascript("window.WebViewJavascriptBridge._handleResponse("
                        + JSONObject.quote(callbackId) + "," + argument + ");", null);
            }
        });
    }

    /** Runs a page call on the main thread with the handler registered under its name. */
    public void dispatch(final String handlerName, final String data, final String callbackId) {
        // Posted because JavascriptInterface methods are called on a background thread of the
        // WebView, while the handlers run on the main thread.
        post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = handlers.get(handlerName);
                // An unknown name is dropped with no answer, so the page's callback stays waiting
                // in its map.
                if (handler == null) {
                    return;
                }
                handler.handler(data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String answer) {
                        // An empty id means the page gave no callback, so the answer is discarded.
                        if (callbackId != null && !callbackId.isEmpty()) {
                            respond(callbackId, answer);
                        }
                    }
                });
            }
        });
    }

    /** The native object of the page script. */
    public class NativeBridge {
        /**
         * Only methods with this annotation are reachable from page script.
         */
        @JavascriptInterface
        public void call(String handlerName, String data, String callbackId) {
            dispatch(handlerName, data, callbackId);
        }
    }
}
