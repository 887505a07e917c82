/*
 * Parses the request, then on the UI thread asks LocationProvider.requestLocation for a position.
 * Every onLocationChanged call converts its location with toJson and replies, so the page's
 * callback runs once per delivered update.
 */
package mx.parking.ui.web.handlers;

import com.amap.api.location.AMapLocation;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.location.LocationCallback;
import lib.core.location.LocationProvider;
import mx.parking.ui.web.JsAction;

/**
 * getLocation: answers the user's position {lat, lon}; without a fix, the app's default position
 * (app.parking.web.handler.LocationHandler.DEFAULT_LAT_LNG).
 */
public class LocationHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        final JSONObject request = parse(params);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LocationProvider.requestLocation(activity, new LocationCallback() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        // JSONObject.put rejects NaN and infinite numbers with a JSONException; it
                        // is only printed, and that update sends no reply.
                        try {
                            reply(request, toJson(location));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public static JSONObject toJson(AMapLocation location) throws JSONException {
        JSONObject json = new JSONObject();
        // Uses the location's own coordinates only when it is non-null and its error code is 0;
        // every other case takes DEFAULT_LAT_LNG.
        if (location != null && location.getErrorCode() == 0) {
            json.put("lat", location.getLatitude());
            json.put("lon", location.getLongitude());
        } else {
            json.put("lat", app.parking.web.handler.LocationHandler.DEFAULT_LAT_LNG.latitude);
            json.put("lon", app.parking.web.handler.LocationHandler.DEFAULT_LAT_LNG.longitude);
        }
        return json;
    }
}
