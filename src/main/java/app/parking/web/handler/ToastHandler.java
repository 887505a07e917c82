/*
 * Shows a short toast of the page's text, reading it from JSON when it can. Empty or null data
 * shows nothing, and the page is never answered.
 */
package app.parking.web.handler;

import android.widget.Toast;

import com.rallenex.jsbridge.BridgeHandler;
import com.rallenex.jsbridge.CallBackFunction;
import com.zaltelin.ui.JsBridgeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * showToast: shows the page's message (a JSON {"message"} or the plain text) as a toast.
 */
public class ToastHandler implements BridgeHandler {

    public final JsBridgeActivity activity;

    public ToastHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (data == null || data.isEmpty()) {
            return;
        }
        String message = data;
        try {
            // A JSON object without message shows the whole JSON text; data that is not a JSON
            // object, such as hello, throws and is shown as sent.
            message = new JSONObject(data).optString("message", data);
        } catch (JSONException plainText) {
            // the page sent the text itself
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
