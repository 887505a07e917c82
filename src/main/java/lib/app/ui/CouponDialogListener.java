/*
 * Clears the pay screen's references to the coupon dialog and its task when the dialog closes.
 */
package lib.app.ui;

import com.zaltelin.ui.ReservationOrderPayActivity;

import lib.app.ui.view.PaymentDialog;

/**
 * The coupon list closed: the screen drops it.
 */
public class CouponDialogListener implements PaymentDialog.Listener {

    public final ReservationOrderPayActivity activity;

    public CouponDialogListener(ReservationOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        // Both fields are cleared together, so neither a closed dialog nor its task stays
        // referenced.
        activity.paymentDialog = null;
        activity.paymentTask = null;
    }
}
