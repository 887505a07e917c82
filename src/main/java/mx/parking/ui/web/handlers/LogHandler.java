/*
 * Logs at info level under tag "H5"; without a "message" key it logs the raw params text instead
 * ("null" for null). The page gets true as the string "true".
 */
package mx.parking.ui.web.handlers;

import android.util.Log;

import org.json.JSONObject;

import mx.parking.ui.web.JsAction;

/**
 * log: writes the page's message ("message") to the app log; the callback gets true.
 */
public class LogHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        JSONObject request = parse(params);
        Log.i("H5", request.optString("message", String.valueOf(params)));
        reply(request, true);
    }
}
