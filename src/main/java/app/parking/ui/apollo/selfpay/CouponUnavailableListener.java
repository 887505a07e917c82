/*
 * Confirm button of the coupon-unavailable notice: the dialog is dismissed first, then
 * loadCouponList is called on the submit screen to fetch the coupons again.
 */
package app.parking.ui.apollo.selfpay;

import core.parking.ui.widget.dialog.ConfirmDialog;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

/**
 * The chosen coupon can't be used: after the notice the coupons are loaded again.
 */
public class CouponUnavailableListener implements ConfirmDialog.OnConfirmListener {

    public final ParkingRecordsSubmitOrderActivity activity;

    public CouponUnavailableListener(ParkingRecordsSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        activity.loadCouponList();
    }
}
