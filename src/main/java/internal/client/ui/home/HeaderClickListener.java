/*
 * Scrolls the home page's content container back to its top when the header is tapped.
 */
package internal.client.ui.home;

import android.content.Context;
import android.view.View;

import com.zaltelin.ui.preferences.HomeLayout;

/**
 * Tap on the home header: the page scrolls back to its top.
 */
public class HeaderClickListener implements View.OnClickListener {

    public final HomeLayout homeLayout;
    public final Context context;

    public HeaderClickListener(HomeLayout homeLayout, Context context) {
        this.homeLayout = homeLayout;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // smoothScrollTo animates the move rather than jumping straight to the top.
        homeLayout.binding.scrollContainer.smoothScrollTo(0, 0);
    }
}
