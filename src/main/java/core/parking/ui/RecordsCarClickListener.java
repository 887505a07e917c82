/*
 * Click on the plate of ParkingRecordsActivity. With cars loaded it shows a bottom-docked
 * CarListDialog, creating it once and refreshing it on later taps. A picked plate is resolved
 * through carGroupModel and passed to onCarSelected. With an empty list it opens
 * AddCarLicenseActivity instead.
 */
package core.parking.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.R;
import com.zaltelin.ui.AddCarLicenseActivity;
import com.zaltelin.ui.ParkingRecordsActivity;

import core.parking.ui.widget.dialog.CarListDialog;

/**
 * Tapping the plate opens the list of the user's cars; the picked one becomes the car whose
 * records are shown. A user without cars adds one first (back here on closing).
 */
public class RecordsCarClickListener implements View.OnClickListener {

    public final ParkingRecordsActivity activity;

    public RecordsCarClickListener(ParkingRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null list means no car list has been stored yet, so the tap is ignored.
        if (activity.cars == null) {
            return;
        }
        if (activity.cars.isEmpty()) {
            Intent intent = new Intent(activity, AddCarLicenseActivity.class);
            // Marks the caller so the add screen's back button closes only itself and returns
            // here.
            intent.putExtra("from_where", "parking_record");
            activity.startActivity(intent);
            return;
        }
        // The dialog is built once and kept on the activity; later taps reuse it.
        if (activity.carListDialog == null) {
            activity.carListDialog = new CarListDialog(activity, new CarListDialog.CarListDialogListener() {
                @Override
                public void onCarSelected(String plateNumber) {
                    // The dialog reports only a plate. The car is looked up in carGroupModel, and
                    // an unknown plate selects nothing.
                    Car car = activity.carGroupModel == null ? null : activity.carGroupModel.findByPlate(plateNumber);
                    if (car != null) {
                        activity.onCarSelected(car);
                    }
                }
            }, R.style.Dialog, activity.cars);
        } else {
            // the car list may have been reloaded since the dialog was made
            activity.carListDialog.cars = activity.cars;
            activity.carListDialog.refresh();
        }
        activity.carListDialog.show();
        // Gravity is set after show, once the window exists, to dock the list at the bottom.
        activity.carListDialog.getWindow().setGravity(Gravity.BOTTOM);
    }
}
