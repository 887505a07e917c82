/*
 * Runs after a pick in CarPickerDialog: it closes the plate keyboard and checks the pay button
 * again.
 */
package lib.app.ui;

import com.zaltelin.ui.ReservationOrderPayActivity;

import lib.app.ui.dialog.picker.CarPickerDialog;

/**
 * After a pick the plate keyboard closes and the pay button is checked again.
 */
public class CarPickerCallback implements CarPickerDialog.PickCallback {

    public final ReservationOrderPayActivity activity;

    public CarPickerCallback(ReservationOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked() {
        // hideKeyboardPanel is static and takes the activity as its argument, while
        // refreshPayButton is called on the activity itself.
        ReservationOrderPayActivity.hideKeyboardPanel(activity);
        activity.refreshPayButton();
    }
}
