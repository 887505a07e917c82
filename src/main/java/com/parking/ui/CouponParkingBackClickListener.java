/*
 * Click listener for the back button of CouponParkingListActivity. It keeps the activity and
 * finishes it on any click, whichever view was tapped.
 */
package com.parking.ui;

import android.view.View;

import com.zaltelin.ui.CouponParkingListActivity;

/**
 * The back button of the coupon parking list: leaves it.
 */
public class CouponParkingBackClickListener implements View.OnClickListener {

    public final CouponParkingListActivity activity;

    public CouponParkingBackClickListener(CouponParkingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
