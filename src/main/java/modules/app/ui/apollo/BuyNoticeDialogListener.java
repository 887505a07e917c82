/*
 * Closes the buy notice dialog and then calls goToSubmitOrder, so the order step follows the
 * user's confirmation of the notice.
 */
package modules.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import core.parking.ui.widget.dialog.ConfirmDialog;

/** The buy notice read: on to the order. */
public class BuyNoticeDialogListener implements ConfirmDialog.OnConfirmListener {
    public final MonthCardServiceDetailActivity activity;

    public BuyNoticeDialogListener(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        activity.goToSubmitOrder();
    }
}
