/*
 * Load-more listener for the records refresh layout. It asks ParkingRecordsActivity for the next
 * page of records.
 */
package core.parking.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.ParkingRecordsActivity;

/**
 * Pull-up on the parking records: loads the next page.
 */
public class RecordsLoadMoreListener implements OnLoadMoreListener {

    public final ParkingRecordsActivity activity;

    public RecordsLoadMoreListener(ParkingRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The flag is set before the call, so loadRecords already runs with it true.
        activity.isLoadingMore = true;
        activity.loadRecords();
    }
}
