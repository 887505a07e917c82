/*
 * An empty or missing message replies false and shows nothing. Otherwise the toast is posted to
 * the UI thread and true is replied at once, before the toast shows, as the string "true".
 */
package mx.parking.ui.web.handlers;

import android.widget.Toast;

import org.json.JSONObject;

import mx.parking.ui.web.JsAction;

/**
 * showToast: shows the page's message ("message") as a toast; the callback gets whether it showed.
 */
public class ToastHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        JSONObject request = parse(params);
        final String message = request.optString("message");
        if (message.isEmpty()) {
            reply(request, false);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
        reply(request, true);
    }
}
