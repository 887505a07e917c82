/*
 * Wraps ParkingLayout for the search screen under new method names: init, setCurrentLocation,
 * loadParks, showLocationError and hideLoading each forward to one inherited method. The host
 * creates it with its activity and calls init with the saved state first. Location-permission
 * requests reach the host through ParkingLayoutCallback.
 */
package d.j.m.j7;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdateFactory;

import lib.app.ui.layout.ParkingLayout;

/**
 * The parks map of the search screen: the Park tab's map (ParkingLayout) around a chosen point,
 * with the parkings found near it; the locate button asks the host for the location permission.
 */
public class ParkingView extends ParkingLayout {

    /** Asks the host for the location permission (then a new fix). */
    public interface ParkingLayoutCallback {
        void onLocationPermissionRequired();
    }

    public ParkingView(Activity activity) {
        super(activity);
    }

    /** Creates the map with the saved state. */
    public void init(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void setParkingLayoutCallBack(final ParkingLayoutCallback callback) {
        // Adapts the host's callback to ParkingLayout's own callback type, so each
        // onRequestLocation becomes onLocationPermissionRequired.
        setParkingLayoutCallBack(new ParkingLayoutCallBack() {
            @Override
            public void onRequestLocation() {
                callback.onLocationPermissionRequired();
            }
        });
    }

    /** The user's own position: its marker on the map. */
    public void setCurrentLocation(AMapLocation location) {
        onLocationSuccess(location);
    }

    /** Looks for the parkings around (lat, lon). */
    public void loadParks(double lat, double lon) {
        searchNearby(lat, lon);
    }

    /** Shows the chosen point (setLocation) in the middle of the map. */
    public void refreshParks() {
        // Without a chosen center nothing moves; otherwise the camera jumps to center at
        // LOCATED_ZOOM, with no animation.
        if (center != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, LOCATED_ZOOM));
        }
    }

    public void showLocationError() {
        showLocationFailed();
    }

    public void hideLoading() {
        hideLocating();
    }
}
