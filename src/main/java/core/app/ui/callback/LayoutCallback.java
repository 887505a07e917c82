package core.app.ui.callback;

/**
 * The bike map's host: asked for the location again when the page's search was cleared.
 */
public interface LayoutCallback extends app.parking.ui.callback.ParkingLayoutCallBack {

    void onRequestLocation();

    @Override
    default void onSearchCleared() {
        onRequestLocation();
    }
}
