/*
 * Fills the shared NaviSession singleton with a start point, an end point and no waypoints. It
 * then opens the route overview only when AppUtils.checkNaviPoints accepts both points.
 */
package app.main.ui;

import android.content.Intent;
import android.view.View;

import com.amap.api.navi.model.NaviLatLng;
import com.zaltelin.ui.ReservationParkingActivity;
import com.zaltelin.ui.RouteDriveAllMap;

import app.core.api.model.Parking;
import core.app.util.AppUtils;
import lib.client.model.NaviStartPoint;
import lib.client.navi.NaviSession;

/**
 * "导航" on the selected-parking card: plans the drive from the screen's fix to the parking in the
 * route overview.
 */
public class NavigateClickListener implements View.OnClickListener {

    public final ReservationParkingActivity activity;

    public NavigateClickListener(ReservationParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Parking parking = activity.selectedParking;
        // Without a selected parking there is nothing to navigate to.
        if (parking == null) {
            return;
        }
        NaviSession session = NaviSession.getInstance();
        // The start point is converted from activity.location at click time, and its name is then
        // overwritten with the fixed label.
        session.start = AppUtils.toNaviPoint(activity.location);
        session.start.name = "我的位置";
        session.end = new NaviStartPoint();
        session.end.name = parking.getParkingName();
        // Latitude and longitude arrive as strings; Double.parseDouble throws
        // NumberFormatException on a malformed value and NullPointerException on null.
        session.end.latLng = new NaviLatLng(Double.parseDouble(parking.getLatitude()), Double.parseDouble(parking.getLongitude()));
        // Waypoints left on the shared session from an earlier route are cleared.
        session.waypoints.clear();
        if (AppUtils.checkNaviPoints(activity, session.start, session.end)) {
            activity.startActivity(new Intent(activity, RouteDriveAllMap.class));
        }
    }
}
