/*
 * Load-more listener of the SmartRefresh layout on CouponParkingListActivity. It holds no state of
 * its own: it writes the activity's public isRefreshing flag and calls loadParkingList.
 */
package com.parking.ui;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.CouponParkingListActivity;

/**
 * Load-more of the coupon parking list: asks for the next page, which is added to the list
 * (isRefreshing) and finishes the load-more.
 */
public class CouponParkingLoadMoreListener implements OnLoadMoreListener {

    public final CouponParkingListActivity activity;

    public CouponParkingLoadMoreListener(CouponParkingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is set first, so the load started on the next line already sees it. The
        // refreshLayout argument is not used here.
        activity.isRefreshing = true;
        activity.loadParkingList();
    }
}
