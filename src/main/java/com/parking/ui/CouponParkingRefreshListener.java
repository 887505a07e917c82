/*
 * Pull-to-refresh listener for CouponParkingListActivity. It keeps no state of its own: it writes
 * the activity's public fromLocation flag and then calls loadParkingList.
 */
package com.parking.ui;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zaltelin.ui.CouponParkingListActivity;

/**
 * Pull-to-refresh of the coupon parking list: loads the first page again (fromLocation makes
 * loadParkingList start from page 1 and finish the refresh).
 */
public class CouponParkingRefreshListener implements OnRefreshListener {

    public final CouponParkingListActivity activity;

    public CouponParkingRefreshListener(CouponParkingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before the call, so the load it starts already sees it. The
        // refreshLayout argument is left unused here.
        activity.fromLocation = true;
        activity.loadParkingList();
    }
}
