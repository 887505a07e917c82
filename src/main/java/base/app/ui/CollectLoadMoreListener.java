/*
 * Sets loadingMore before calling loadCollects, which is how the activity tells a page append from
 * a first-page load; CollectDeleteSuccessConsumer sets the flag back to false.
 */
package base.app.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.ParkCollectListActivity;

/** Pull-up on the favourites: the next page is appended. */
public class CollectLoadMoreListener implements OnLoadMoreListener {

    public final ParkCollectListActivity activity;

    public CollectLoadMoreListener(ParkCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.loadingMore = true;
        activity.loadCollects();
    }
}
