/*
 * Builds the map intent with the shared navigationIntent helper and checks that some app can take
 * it. It then starts the intent or shows a toast, and answers the page "true" or "false" as text.
 */
package app.parking.web.handler;

import android.content.Intent;
import android.widget.Toast;

import com.rallenex.jsbridge.BridgeHandler;
import com.rallenex.jsbridge.CallBackFunction;
import com.zaltelin.ui.JsBridgeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * startNavi: starts navigation to the page's place ({lat, lon, name}) in a map app; the callback
 * gets whether a map app opened.
 */
public class NaviHandler implements BridgeHandler {

    public final JsBridgeActivity activity;

    public NaviHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        try {
            // lat and lon are required: if either is missing or not a number, getDouble throws,
            // the exception is only logged and no answer is sent. name may be absent and becomes
            // "".
            JSONObject place = new JSONObject(data);
            Intent intent = mx.parking.ui.web.handlers.NaviHandler.navigationIntent(
                    place.getDouble("lat"), place.getDouble("lon"), place.optString("name"));
            boolean started = intent.resolveActivity(activity.getPackageManager()) != null;
            if (started) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "未安装地图应用", Toast.LENGTH_SHORT).show();
            }
            function.onCallBack(String.valueOf(started));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
