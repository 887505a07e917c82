/*
 * When a plate is refused, the confirm button closes the dialog, sets up the plate keyboard again
 * and then opens it with showPlateKeyboard(activity, 2, false), in that order.
 */
package app.parking.ui.apollo;

import com.zaltelin.ui.apollo.InRoadMonthCardDetailActivity;

import app.parking.ui.widget.dialog.ConfirmDialog;

/** A refused (yellow) plate: the plate starts over with the keyboard open. */
public class DetailPlateRejectListener implements ConfirmDialog.OnButtonClickListener {
    public final InRoadMonthCardDetailActivity activity;

    public DetailPlateRejectListener(InRoadMonthCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(ConfirmDialog dialog) {
        dialog.dismiss();
        activity.setupPlateKeyboard();
        InRoadMonthCardDetailActivity.showPlateKeyboard(activity, 2, false);
    }
}
