/*
 * Click listener for the back button of CouponsListActivity. Any click finishes the activity it
 * was made with.
 */
package com.parking.ui;

import android.view.View;

import com.zaltelin.ui.CouponsListActivity;

/**
 * The back button of the coupon screen: leaves it.
 */
public class CouponsBackClickListener implements View.OnClickListener {

    public final CouponsListActivity activity;

    public CouponsBackClickListener(CouponsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
