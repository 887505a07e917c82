package modules.app.ui.apollo;

import com.zaltelin.R;
import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import core.app.util.AppUtils;
import modules.app.ui.widget.dialog.PlateColorDialog;

/** The colour of a typed plate chosen: the plate's service and price are looked up; cancel leaves it unchecked. */
public class PlateColorChooseListener implements PlateColorDialog.PlateColorListener {
    public final MonthCardServiceDetailActivity activity;
    public final String plate;

    public PlateColorChooseListener(MonthCardServiceDetailActivity activity, String plate) {
        this.activity = activity;
        this.plate = plate;
    }

    @Override
    public void onColorSelected(int plateColor) {
        // The plate now has a colour, so it no longer waits for verification; keyboard edits set
        // this flag back to true.
        activity.awaitingPlateVerify = false;
        activity.carNumber = plate;
        activity.plateColor = plateColor;
        activity.updatePlateColorIcon(plateColor);
        AppUtils.showProgressDialog(activity, activity.getString(R.string.pleawse_wait),
                activity.getString(R.string.data_downloading), false, null);
        activity.loadBoughtService(true);
    }

    @Override
    public void onCancel() {
        activity.updatePlateColorIcon(-1);
        activity.resetPrice();
    }
}
