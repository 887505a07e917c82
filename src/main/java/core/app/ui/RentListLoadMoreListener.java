/*
 * Pull-up listener of the bike rent list that asks the activity for the next page.
 */
package core.app.ui;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.SharedBicycleRentListActivity;

/**
 * 上拉加载下一页租用记录
 */
public class RentListLoadMoreListener implements OnLoadMoreListener {

    public final SharedBicycleRentListActivity activity;

    public RentListLoadMoreListener(SharedBicycleRentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before loadRentList runs, so that call sees a next-page load rather than
        // a refresh.
        activity.loadMore = true;
        activity.loadRentList();
    }
}
