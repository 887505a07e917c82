/*
 * Applies a saved car picked in CarListDialog to the pay card category page. The activity's
 * carNum, the plate cells and the plate colour all take the car's values.
 */
package core.parking.ui.listener;

import android.view.View;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.apollo.OtherInRoadPayCardCategoryActivity;

import core.parking.ui.dialog.common.CarListDialog;

/**
 * A saved car chosen on the pay card page: its plate and colour become the order's, so no colour
 * check is pending, and the keyboard closes.
 */
public class CarSelectCallback implements CarListDialog.CarSelectListener {

    public final OtherInRoadPayCardCategoryActivity activity;

    public CarSelectCallback(OtherInRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCarSelected(Car car) {
        activity.carNum = car.getCarNum();
        activity.carNumView.setHistoryCar(car.getCarNum());
        activity.setPlateColor(car.getPlateColor());
        // The colour came with the saved car, so no check is needed; KeyboardListener sets this
        // back to true on the next key.
        activity.pendingPlateCheck = false;
        // The keyboard container is hidden because the plate is now complete.
        activity.binding.keyboardContainer.setVisibility(View.GONE);
    }
}
