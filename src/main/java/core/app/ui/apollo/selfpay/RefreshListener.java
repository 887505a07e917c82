/*
 * Pull-down handler that delegates to activity.reload(), the same entry point that the refresh
 * broadcast and the free-charge tip use.
 */
package core.app.ui.apollo.selfpay;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;

/**
 * Pull down: both lists reload from their first page.
 */
public class RefreshListener implements OnRefreshListener {

    public final ParkingRecordsDiscountActivity activity;

    public RefreshListener(ParkingRecordsDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.reload();
    }
}
