/*
 * Adds nothing to its parent. It only binds the home layout into the parent's constructor.
 */
package internal.client.ui.home;

import com.zaltelin.ui.preferences.HomeLayout;

import lib.app.ui.listener.HomeLayoutSpotsListener;

/**
 * The listener HomeLayout gives its nearby-parking list (see HomeLayoutSpotsListener).
 */
public class ParkingSpotsListener extends HomeLayoutSpotsListener {

    public ParkingSpotsListener(HomeLayout homeLayout) {
        super(homeLayout);
    }
}
