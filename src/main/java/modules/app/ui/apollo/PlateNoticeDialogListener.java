package modules.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import core.parking.ui.widget.dialog.ConfirmDialog;

/** The refused-plate notice read: the plate starts over. */
public class PlateNoticeDialogListener implements ConfirmDialog.OnConfirmListener {
    public final MonthCardServiceDetailActivity activity;

    public PlateNoticeDialogListener(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        dialog.dismiss();
        // With carNumber null, switching services makes no lookup until a plate of 7 or more
        // characters is set again.
        activity.carNumber = null;
        MonthCardServiceDetailActivity.fillDefaultPlate(activity);
        activity.resetPrice();
    }
}
