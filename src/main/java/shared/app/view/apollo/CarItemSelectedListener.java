/*
 * Takes a car picked from the saved-car list into the category screen. The plate goes to both
 * carNumber and the plate input, the car's stored colour is applied, and the keyboard is hidden.
 */
package shared.app.view.apollo;

import android.view.View;

import com.rallenex.biz_apollo.bo.Car;

import shared.app.view.dialog.common.CarListDialog;

/**
 * A saved car was chosen: its plate and colour are taken and the keyboard closes.
 */
public class CarItemSelectedListener implements CarListDialog.OnCarItemSelectedListener {

    public final com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity;

    public CarItemSelectedListener(com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCarSelected(Car car) {
        activity.carNumber = car.getCarNum();
        activity.plateInputView.setCarNum(car.getCarNum());
        activity.setPlateColor(car.getPlateColor());
        // The colour came with the saved car, so no plate check is owed; keyboard input sets this
        // back to true.
        activity.plateCheckPending = false;
        activity.binding.keyboardContainer.setVisibility(View.GONE);
    }
}
