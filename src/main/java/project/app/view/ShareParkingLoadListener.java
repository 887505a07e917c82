/*
 * Load-more handler for the shared-space list: it requests another page with the search keyword
 * currently in use.
 */
package project.app.view;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.ShareParkingActivity;

/** Pull-up: asks for the next page; loadingMore is set once the request is out, so the page is appended. */
public class ShareParkingLoadListener implements OnLoadMoreListener {

    private final ShareParkingActivity activity;

    public ShareParkingLoadListener(ShareParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        // Passes false where a new search passes true, and keeps the current keyword so the next
        // page belongs to the same search.
        activity.loadParkings(activity.keyword, false);
        activity.loadingMore = true;
    }
}
