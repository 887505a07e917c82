/*
 * Dialog button handler: dismisses the dialog first, then calls two static helpers of the activity
 * in fixed order, the default plate before the key input.
 */
package common.app.ui.apollo;

import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductActivity;

import core.parking.ui.widget.dialog.ConfirmDialog;

/**
 * Closes the "yellow plate not supported" notice of the purchase page and starts the plate again
 * from the city prefix, with the keyboard at the second cell (as the page's other refusals do).
 */
public class ConfirmDismissListener implements ConfirmDialog.ConfirmDialogListener {

    public final ApolloInRoadMonthCardProductActivity activity;

    public ConfirmDismissListener(ApolloInRoadMonthCardProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(ConfirmDialog dialog) {
        dialog.dismiss();
        ApolloInRoadMonthCardProductActivity.fillDefaultPlate(activity);
        ApolloInRoadMonthCardProductActivity.applyKeyInput(activity, 2, false);
    }
}
