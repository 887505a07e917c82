/*
 * Receiver for login and logout broadcasts on the main screen; it drives the Me and Home pages
 * through the activity it holds, and every other action is ignored.
 */
package lib.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.preferences.HomeLayout;

import app.parking.constant.BroadcastActions;

/**
 * Login and logout on the main screen. After a login the pages load the user's data (plates,
 * car identity, banners, parking notice) and tracking starts; after a logout tracking stops, the
 * user's data is dropped and the notice closes.
 */
public class MainStateReceiver extends BroadcastReceiver {

    public final MainActivity activity;

    public MainStateReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        HomeLayout homeLayout = activity.homeLayout;
        if (BroadcastActions.ACTION_LOGIN.equals(intent.getAction())) {
            activity.meLayout.updateLoginView();
            // Both branches set platesLoaded and clear plateChanged before loadPlates, so the
            // reload runs with the new login state.
            homeLayout.platesLoaded = true;
            homeLayout.mapController.plateChanged = false;
            homeLayout.mapController.loadPlates();
            // On login, tracking starts after the plates are requested; on logout, it stops before
            // the flags are reset.
            homeLayout.startMapTracking();
            homeLayout.updateCarIdentity();
            homeLayout.loadServices();
            activity.fetchParkingNotice();
        } else if (BroadcastActions.ACTION_LOGOUT.equals(intent.getAction())) {
            activity.meLayout.updateLoginView();
            homeLayout.stopMapTracking();
            homeLayout.platesLoaded = false;
            homeLayout.mapController.plateChanged = false;
            homeLayout.mapController.loadPlates();
            homeLayout.updateCarIdentity();
            // Dismissed only when the dialog exists and is currently showing.
            if (activity.spotDialog != null && activity.spotDialog.isShowing()) {
                activity.spotDialog.dismiss();
            }
        }
    }
}
