package com.parking.ui;

import android.view.View;

import com.zaltelin.ui.CouponsListActivity;

/**
 * The back button of the coupon screen: leaves it.
 */
public class y0 implements View.OnClickListener {

    public final CouponsListActivity activity;

    public y0(CouponsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
