/*
 * Takes the link from a JSON {"url"} or uses the data itself, then hands it to whatever app views
 * that URI. The page is not answered.
 */
package app.parking.web.handler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.rallenex.jsbridge.BridgeHandler;
import com.rallenex.jsbridge.CallBackFunction;
import com.zaltelin.ui.JsBridgeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * openExternalPage: opens the page's link ({"url"} or the plain link) in the browser.
 */
public class OpenExternalPageHandler implements BridgeHandler {

    public final JsBridgeActivity activity;

    public OpenExternalPageHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (data == null || data.isEmpty()) {
            return;
        }
        String url = data;
        try {
            // optString falls back to the whole data when url is missing, so {"x":1} is opened as
            // that text. Data that is not a JSON object, such as a plain link, throws here and
            // keeps url equal to data.
            url = new JSONObject(data).optString("url", data);
        } catch (JSONException plainLink) {
            // the page sent the link itself
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法打开该链接", Toast.LENGTH_SHORT).show();
        }
    }
}
