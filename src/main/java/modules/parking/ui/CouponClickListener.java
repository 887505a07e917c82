package modules.parking.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaltelin.ui.CouponParkingListActivity;

/**
 * Opens the coupon used on an order: the parks where it applies.
 */
public class CouponClickListener implements View.OnClickListener {

    public final Activity activity;
    public final String couponId;

    public CouponClickListener(Activity activity, String couponId) {
        this.activity = activity;
        this.couponId = couponId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CouponParkingListActivity.class);
        // The id is fixed at construction; a null id goes into the intent as is.
        intent.putExtra("couponId", couponId);
        activity.startActivity(intent);
    }
}
