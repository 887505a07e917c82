/*
 * Pull-up handler for the refresh layout. Only the unpaid list is fetched, so parkingRecordsLoaded
 * is marked done while discountRecordsLoaded is reset. loadArrearageRecords then runs for the
 * current carKey with both flags false.
 */
package core.app.ui.apollo.selfpay;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;

/**
 * Pull up: the next page of unpaid records is added.
 */
public class LoadMoreListener implements OnLoadMoreListener {

    public final ParkingRecordsDiscountActivity activity;

    public LoadMoreListener(ParkingRecordsDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.discountRecordsLoaded = false;
        activity.parkingRecordsLoaded = true;
        activity.loadArrearageRecords(activity.carKey, false, false);
    }
}
