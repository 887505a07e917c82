/*
 * Hands a tap on the header's locate button to the same relocation routine as a tap on the
 * address.
 */
package internal.client.ui.home;

import android.view.View;

import com.zaltelin.ui.preferences.HomeLayout;

/**
 * The header's locate button: locate again, as a tap on the address does.
 */
public class LocateClickListener implements View.OnClickListener {

    public final HomeLayout homeLayout;

    public LocateClickListener(HomeLayout homeLayout) {
        this.homeLayout = homeLayout;
    }

    @Override
    public void onClick(View v) {
        LocationClickListener.relocate(homeLayout);
    }
}
