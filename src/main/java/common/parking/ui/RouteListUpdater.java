/*
 * Runnable that copies a planned-route list into the overview screen's adapter; setOptions
 * notifies the RecyclerView, so run() belongs on the main thread.
 */
package common.parking.ui;

import com.zaltelin.ui.RouteDriveAllMap;

import java.util.List;

/**
 * Puts the planned routes into the route overview's list.
 */
public class RouteListUpdater implements Runnable {

    public final RouteDriveAllMap activity;

    public final List<RouteDriveAllMap.RouteOption> routes;

    public RouteListUpdater(RouteDriveAllMap activity, List<RouteDriveAllMap.RouteOption> routes) {
        this.activity = activity;
        this.routes = routes;
    }

    @Override
    public void run() {
        // setOptions copies the list, so later changes to routes do not reach the adapter.
        activity.routeAdapter.setOptions(routes);
    }
}
