/*
 * Hands a tap on the car bar's map tab to the main screen, which switches to its parking-search
 * page.
 */
package internal.client.ui.home;

import android.view.View;

import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.preferences.HomeLayout;

/**
 * The car bar's map tab: the main screen turns to its map (Park) page.
 */
public class MapTabClickListener implements View.OnClickListener {

    public final HomeLayout homeLayout;

    public MapTabClickListener(HomeLayout homeLayout) {
        this.homeLayout = homeLayout;
    }

    @Override
    public void onClick(View v) {
        // Outside the main screen the tap is ignored.
        if (homeLayout.context instanceof MainActivity) {
            ((MainActivity) homeLayout.context).onSearchParkingSpot(v);
        }
    }
}
