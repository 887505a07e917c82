/*
 * Close callback of the coupon popup: dismisses activity.couponPopup when it exists. If no popup
 * has been built yet, the call does nothing.
 */
package app.parking.ui.apollo.selfpay;

import app.parking.ui.coupon.CouponPopupView;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

/**
 * The coupon popup's close button.
 */
public class CouponPopupListener implements CouponPopupView.Listener {

    public final ParkingRecordsSubmitOrderActivity activity;

    public CouponPopupListener(ParkingRecordsSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        if (activity.couponPopup != null) {
            activity.couponPopup.dismiss();
        }
    }
}
