/*
 * Turns the pull-down gesture on the month-card service screen into a parking request. It is the
 * counterpart of ParkingListLoadMoreListener: it sets the other flag and calls the same method.
 */
package shared.app.ui.apollo;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zaltelin.ui.apollo.MonthCardServiceActivity;

/**
 * Pull-to-refresh of the month card parkings: loads the first page again (isLoadingMore marks a
 * pull-refresh on this screen).
 */
public class ParkingListRefreshListener implements OnRefreshListener {

    public final MonthCardServiceActivity activity;

    public ParkingListRefreshListener(MonthCardServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Set before requestParkingList is called. Nothing in this class sets it back to false.
        activity.isLoadingMore = true;
        activity.requestParkingList();
    }
}
