/*
 * Turns the refresh layout's load-more gesture on the month-card service screen into a parking
 * request, by setting a flag on the activity first.
 */
package shared.app.ui.apollo;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.apollo.MonthCardServiceActivity;

/**
 * Load-more of the month card parkings: asks for the next page after the stored cursor and
 * appends it (isRefreshing marks an appending load on this screen).
 */
public class ParkingListLoadMoreListener implements OnLoadMoreListener {

    public final MonthCardServiceActivity activity;

    public ParkingListLoadMoreListener(MonthCardServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is written before requestParkingList is called, so it is already set when the
        // request starts. Nothing here resets it.
        activity.isRefreshing = true;
        activity.requestParkingList();
    }
}
