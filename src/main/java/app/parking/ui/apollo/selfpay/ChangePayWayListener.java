/*
 * Confirm button of the maintenance dialog: moves to the next pay way and wraps at the end. For
 * example, with 3 ways and index 2 selected, (2 + 1) % 3 gives 0. payWays needs at least one
 * entry.
 */
package app.parking.ui.apollo.selfpay;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsSubmitOrderActivity;

/**
 * "确认更换": the next pay way is chosen in place of the one under maintenance.
 */
public class ChangePayWayListener implements AgreementOverTimeDialog.PositiveListener {

    public final ParkingRecordsSubmitOrderActivity activity;

    public ChangePayWayListener(ParkingRecordsSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        int index = (activity.selectedPayWayIndex + 1) % activity.payWays.size();
        PayWaySelectListener.select(activity, index);
    }
}
