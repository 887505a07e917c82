/*
 * Click handler of the coupon line that opens the coupon dialog on the pay screen.
 */
package lib.app.ui;

import android.view.View;

import com.zaltelin.ui.ReservationOrderPayActivity;

/**
 * The coupon line opens the coupon list once the reservation price is known.
 */
public class CouponClickListener implements View.OnClickListener {

    public final ReservationOrderPayActivity activity;

    public CouponClickListener(ReservationOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks before reservationInfo has loaded are ignored, so the dialog opens only once a
        // price is known.
        if (activity.reservationInfo != null) {
            ReservationOrderPayActivity.showCouponDialog(activity);
        }
    }
}
