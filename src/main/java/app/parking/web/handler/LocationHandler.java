/*
 * Only stores the page's callback and starts the permission request; answering is left to the
 * activity, which reads the public callback field.
 */
package app.parking.web.handler;

import com.amap.api.maps.model.LatLng;
import com.rallenex.jsbridge.BridgeHandler;
import com.rallenex.jsbridge.CallBackFunction;
import com.zaltelin.ui.JsBridgeActivity;

import app.common.core.base.util.CommonUtils;
import lib.core.permission.LocationPermissions;

/**
 * getLocation: asks for the location permission (request code 1); the activity's permission
 * listener then gets a fix and answers {lat, lon} through callback.
 */
public class LocationHandler implements BridgeHandler {

    /** The position answered when there is no fix: the centre of the app's city (Heze). */
    public static final LatLng DEFAULT_LAT_LNG = new LatLng(35.2336, 115.4807);

    /**
     * Passed with the permission request, so the result can be matched to this call.
     */
    public static final int REQUEST_CODE = 1;

    public final JsBridgeActivity activity;

    /** The page's pending getLocation call. */
    public CallBackFunction callback;

    public LocationHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        // Stored before requesting, so it is in place whenever the listener runs. A second call
        // before then replaces the first, which is never answered.
        callback = function;
        CommonUtils.requestPermissions(activity, LocationPermissions.PERMISSIONS, REQUEST_CODE,
                activity.permissionListener);
    }
}
