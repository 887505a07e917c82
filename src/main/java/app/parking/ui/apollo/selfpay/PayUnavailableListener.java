/*
 * Confirm button of the notice shown when no other pay way can be chosen. It only dismisses the
 * dialog and leaves the selected pay way and the order untouched.
 */
package app.parking.ui.apollo.selfpay;

import core.parking.ui.widget.dialog.ConfirmDialog;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

/**
 * The only pay way is under maintenance: the notice closes, the order stays unpaid.
 */
public class PayUnavailableListener implements ConfirmDialog.OnConfirmListener {

    public final ParkingRecordsSubmitOrderActivity activity;

    public PayUnavailableListener(ParkingRecordsSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
