/*
 * Button handler of InRoadDesDialog on the month card submit screen. Confirm asks payHelper to
 * create the order for this activity. Cancel clears payHelper.orderId, so payHelper holds no order
 * id after the notice is declined.
 */
package core.parking.ui.listener;

import com.zaltelin.ui.apollo.InRoadMonthCardSubmitOrderActivity;

import core.app.ui.widget.dialog.InRoadDesDialog;

/** "已知晓去支付" orders the card and starts the payment; "再想想" only closes the notice. */
public class SubmitOrderPayDialogListener implements InRoadDesDialog.DialogListener {
    public final InRoadMonthCardSubmitOrderActivity activity;

    public SubmitOrderPayDialogListener(InRoadMonthCardSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.payHelper.createOrder(activity);
    }

    @Override
    public void onCancel() {
        activity.payHelper.orderId = null;
    }
}
