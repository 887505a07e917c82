/*
 * Pull-up handler of the reservation list that only delegates to the activity: it calls
 * loadParkings and then sets the activity's shared loading flag.
 */
package app.main.ui;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.ReservationParkingActivity;

/**
 * Pull-up on the reservation list: the request is made first (loadParkings drops calls made while
 * loading), then loading marks it as a page appended to the list.
 */
public class LoadMoreListener implements OnLoadMoreListener {

    public final ReservationParkingActivity activity;

    public LoadMoreListener(ReservationParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        activity.loadParkings(null, false);
        // Swapping these two lines would make loadParkings see loading already set and drop this
        // very request.
        activity.loading = true;
    }
}
