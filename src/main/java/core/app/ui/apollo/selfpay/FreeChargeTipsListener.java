/*
 * Confirm handler for the free-charge tip: closes the dialog first, then calls activity.reload()
 * so both lists are fetched again.
 */
package core.app.ui.apollo.selfpay;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;

import core.parking.ui.widget.dialog.ConfirmDialog;

/**
 * The free-charge tip was read: the records reload without the stay.
 */
public class FreeChargeTipsListener implements ConfirmDialog.OnConfirmListener {

    public final ParkingRecordsDiscountActivity activity;

    public FreeChargeTipsListener(ParkingRecordsDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        activity.reload();
    }
}
