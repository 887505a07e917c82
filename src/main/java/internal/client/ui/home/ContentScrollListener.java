/*
 * Gives the home header a shadow whenever the content has scrolled away from the top.
 */
package internal.client.ui.home;

import com.zaltelin.ui.preferences.HomeLayout;
import com.zaltelin.ui.widget.MXNestedScrollView;

/**
 * While the home content is scrolled under the header, the header casts a shadow; at the top it
 * lies flat.
 */
public class ContentScrollListener implements MXNestedScrollView.OnScrollListener {

    public static final float HEADER_ELEVATION_DP = 4f;

    public final HomeLayout homeLayout;

    public ContentScrollListener(HomeLayout homeLayout) {
        this.homeLayout = homeLayout;
    }

    @Override
    public void onScroll(MXNestedScrollView view, int scrollY, int oldScrollY) {
        // The dp constant is converted to pixels, which setElevation expects. At density 2.0 that
        // is 8 px. Any scroll at or below zero gives 0, so the header lies flat again at the top.
        float elevation = scrollY > 0 ? HEADER_ELEVATION_DP * view.getResources().getDisplayMetrics().density : 0f;
        homeLayout.binding.headerView.setElevation(elevation);
    }
}
