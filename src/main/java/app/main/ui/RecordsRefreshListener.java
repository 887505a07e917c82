/*
 * Load-more handler of the parking records. It sets isRefreshing before loadRecords runs so that
 * loadRecords sees the flag. It leaves pageToken as it is, whereas MonthClickListener clears it.
 */
package app.main.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.CarParkingRecordsActivity;

/**
 * Pull-up on a car's parking records: the next page is added to the list.
 */
public class RecordsRefreshListener implements OnLoadMoreListener {

    public final CarParkingRecordsActivity activity;

    public RecordsRefreshListener(CarParkingRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.isRefreshing = true;
        activity.loadRecords();
    }
}
