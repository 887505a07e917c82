/*
 * Reads lat, lon and name and builds the geo: intent with navigationIntent on the bridge thread.
 * Then, on the UI thread, it starts the intent if some app resolves it or shows a toast if none
 * does, and replies with the boolean.
 */
package mx.parking.ui.web.handlers;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.json.JSONObject;

import mx.parking.ui.web.JsAction;

/**
 * startNavi: starts navigation to the page's place ("lat", "lon", "name") in a map app; the
 * callback gets whether a map app opened.
 */
public class NaviHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        final JSONObject request = parse(params);
        // getDouble throws JSONException when lat or lon is missing or not numeric, which ends
        // handle before any reply; name is optional.
        final Intent intent = navigationIntent(request.getDouble("lat"), request.getDouble("lon"),
                request.optString("name"));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean started = intent.resolveActivity(activity.getPackageManager()) != null;
                if (started) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "未安装地图应用", Toast.LENGTH_SHORT).show();
                }
                reply(request, started);
            }
        });
    }

    /** A geo: intent to the place, which map apps open with a route to it. */
    public static Intent navigationIntent(double lat, double lon, String name) {
        // For example, lat 39.9, lon 116.4 and name "A B" give geo:39.9,116.4?q=39.9,116.4(A%20B);
        // an empty name adds no label.
        String label = name == null || name.isEmpty() ? "" : "(" + Uri.encode(name) + ")";
        Uri uri = Uri.parse("geo:" + lat + "," + lon + "?q=" + lat + "," + lon + label);
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
