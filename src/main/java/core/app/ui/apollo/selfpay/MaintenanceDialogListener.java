/*
 * Confirm handler for the maintenance dialog shown on a 503; it only dismisses the dialog and asks
 * for no reload.
 */
package core.app.ui.apollo.selfpay;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;

import core.parking.ui.widget.dialog.ConfirmDialog;

/**
 * "知道了" on the maintenance notice closes it; the records stay as they are.
 */
public class MaintenanceDialogListener implements ConfirmDialog.OnConfirmListener {

    public final ParkingRecordsDiscountActivity activity;

    public MaintenanceDialogListener(ParkingRecordsDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
