/*
 * Single callback from a map page up to its hosting screen.
 */
package app.parking.ui.callback;

/**
 * The host of a map page (bike map): told when the page's search was cleared, to locate again.
 */
public interface ParkingLayoutCallBack {

    void onSearchCleared();
}
