/*
 * Lets an implementer answer both the reset-location event and the cleared-search event of the
 * parent callback with the single method onRequestLocation.
 */
package shared.app.ui.callback;

/**
 * The charging map's host: asked for the location again when the page resets its location or
 * clears its search.
 */
public interface ParkingLayoutCallBack extends lib.app.ui.callback.ParkingLayoutCallback {

    void onRequestLocation();

    @Override
    default void onResetLocation() {
        onRequestLocation();
    }

    @Override
    default void onSearchCleared() {
        onRequestLocation();
    }
}
