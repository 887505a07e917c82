/*
 * Resets the page for another car when the advance-days notice is cancelled. The car is cleared,
 * plate verification is awaited again, the default plate is filled back in and the price is reset.
 */
package modules.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

/** "换一辆购买" on the advance-days notice: the plate starts over and the card's list price is back. */
public class ChangeCarCancelListener implements core.parking.ui.widget.dialog.AgreementOverTimeDialog.OnCancelListener {
    public final MonthCardServiceDetailActivity activity;

    public ChangeCarCancelListener(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.carNumber = null;
        activity.awaitingPlateVerify = true;
        MonthCardServiceDetailActivity.fillDefaultPlate(activity);
        activity.resetPrice();
    }
}
