/*
 * Receives the data string of a page call and answers through the given callback.
 */
package com.rallenex.jsbridge;

/**
 * A native handler a page calls by name: WebViewJavascriptBridge.callHandler(name, data, callback).
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
