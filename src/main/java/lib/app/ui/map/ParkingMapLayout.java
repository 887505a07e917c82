/*
 * Extends the home map layout with a public slot for the pager callback. The constructor passes
 * null as the parent's second argument, and the setter only stores the callback.
 */
package lib.app.ui.map;

import android.app.Activity;

import com.zaltelin.ui.preferences.HomeMapLayout;

import lib.app.ui.callback.ParkingLayoutCallback;

/**
 * The parking page of the home find-spot pager (HomeFindSpotLayout, which nothing shows): the
 * home map, with the callback the pager hands to all its pages.
 */
public class ParkingMapLayout extends HomeMapLayout {

    public ParkingLayoutCallback parkingLayoutCallback;

    public ParkingMapLayout(Activity activity) {
        super(activity, null);
    }

    public void setParkingLayoutCallBack(ParkingLayoutCallback callback) {
        parkingLayoutCallback = callback;
    }
}
