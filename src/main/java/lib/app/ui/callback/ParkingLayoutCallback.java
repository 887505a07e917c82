/*
 * Extends the parking package's ParkingLayoutCallBack with onResetLocation, so one host object
 * receives both kinds of callback.
 */
package lib.app.ui.callback;

import app.parking.ui.callback.ParkingLayoutCallBack;

/**
 * The host of the map pages (parking, charging, bike): told when a page resets its location or
 * clears its search, to locate again.
 */
public interface ParkingLayoutCallback extends ParkingLayoutCallBack {

    void onResetLocation();
}
