/*
 * Picker callback that writes the chosen car's plate into the pay screen's plate input.
 */
package lib.app.ui;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.ReservationOrderPayActivity;

import lib.app.ui.dialog.picker.CarPickerDialog;

/**
 * A saved car was picked: its plate goes into the plate input.
 */
public class CarPickListener implements CarPickerDialog.OnCarPickListener {

    public final ReservationOrderPayActivity activity;

    public CarPickListener(ReservationOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCarPicked(Car car) {
        // Only the plate is set here; closing the keyboard and updating the pay button happen in
        // CarPickerCallback.
        activity.carSelectView.setInitCar(car.getCarNum());
    }
}
