/*
 * Dismiss hook of CarListDialog on the pay card category page. Whether or not a car was picked, it
 * asks carNumView to redraw its cells through refreshInputState.
 */
package core.parking.ui.listener;

import com.zaltelin.ui.apollo.OtherInRoadPayCardCategoryActivity;

import core.parking.ui.dialog.common.CarListDialog;

/**
 * The car list of the pay card page closed: the plate cells are drawn again for the current
 * plate.
 */
public class CarSelectDismissCallback implements CarListDialog.DismissCallback {

    public final OtherInRoadPayCardCategoryActivity activity;

    public CarSelectDismissCallback(OtherInRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.carNumView.refreshInputState();
    }
}
