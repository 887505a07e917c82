/*
 * Starts a fresh location request from a tap on the located address. The relocation itself is a
 * static routine that the header's locate button shares.
 */
package internal.client.ui.home;

import android.view.View;

import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.preferences.HomeLayout;

/**
 * Tap on the located address: locate again. The page shows "定位中..." and the main screen asks
 * for the location permission and starts the location; the fix comes back to the page.
 */
public class LocationClickListener implements View.OnClickListener {

    public final HomeLayout homeLayout;

    public LocationClickListener(HomeLayout homeLayout) {
        this.homeLayout = homeLayout;
    }

    @Override
    public void onClick(View v) {
        relocate(homeLayout);
    }

    /**
     * Does nothing when the layout's context is not the main screen. The locating text is then not
     * shown either, so the page never sits waiting for a fix that will not come.
     */
    public static void relocate(HomeLayout homeLayout) {
        if (homeLayout.context instanceof MainActivity) {
            homeLayout.showLocating();
            ((MainActivity) homeLayout.context).parkingLayoutCallback.onRequestLocation();
        }
    }
}
