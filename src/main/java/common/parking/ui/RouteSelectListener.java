/*
 * Adapter click handler that stores the tapped position on the overview activity and then redraws
 * the route views from it.
 */
package common.parking.ui;

import com.zaltelin.ui.RouteDriveAllMap;

import common.parking.ui.adapter.RouteOptionAdapter;

/**
 * A tap on a planned route: it becomes the selected one, highlighted, described and framed.
 */
public class RouteSelectListener implements RouteOptionAdapter.OnOptionItemClickListener {

    public final RouteDriveAllMap activity;

    public RouteSelectListener(RouteDriveAllMap activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionItemClick(int position) {
        // The adapter's rebind marks the row by selectedIndex, so the index is set before the
        // notify below.
        activity.selectedIndex = position;
        activity.updateRouteOverlays();
        activity.refreshRouteInfo();
        activity.moveCameraToRoute(activity.routeStrategy);
        // A full rebind updates the selected state of both the old and the new row.
        activity.routeAdapter.notifyDataSetChanged();
    }
}
