package lib.app.ui.adapter;

/**
 * View model slot of the nearby-parking list; the list is driven by ParkingSpotAdapter, so it
 * holds nothing of its own.
 */
public class ParkingSpotsViewModel {
}
