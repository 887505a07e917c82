/*
 * Keeps the home layout given at construction for the nearby parking list. It adds no methods of
 * its own beyond storing that reference.
 */
package lib.app.ui.listener;

import com.zaltelin.ui.preferences.HomeLayout;
import com.zaltelin.ui.preferences.HomeParkingSpotsLayout;

/**
 * The nearby-parking list's listener on the home page: through homeLayout the list reaches the
 * page and its host (e.g. to locate again).
 */
public class HomeLayoutSpotsListener implements HomeParkingSpotsLayout.OnParkingSpotsListener {

    public final HomeLayout homeLayout;

    public HomeLayoutSpotsListener(HomeLayout homeLayout) {
        this.homeLayout = homeLayout;
    }
}
