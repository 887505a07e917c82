/*
 * Handles the car-list response for ParkingRecordsActivity. A non-2xx status closes the loading
 * dialog and toasts the server message. Otherwise the list, and a CarGroupModel built from it, are
 * stored on the activity. An empty list clears the selection and switches to the empty view. A
 * non-empty list hands one car to onCarSelected, without closing the loading dialog here.
 */
package core.parking.ui;

import android.view.View;
import android.widget.Toast;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.ParkingRecordsActivity;

import core.parking.ui.widget.dialog.CarGroupModel;
import core.parking.util.AppUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Receives the user's cars for the parking records: keeps the car shown so far if it is still
 * there, else takes the first, and loads its records. Without cars the screen says so.
 */
public class CarListSuccessConsumer implements Consumer<Response<ArrayList<Car>>> {

    public final ParkingRecordsActivity activity;

    public CarListSuccessConsumer(ParkingRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<ArrayList<Car>> response) throws Exception {
        if (!response.isSuccessful()) {
            AppUtils.dismissLoadingDialog();
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        // A null body is treated as no cars, so the empty view shows and no null list is ever
        // stored.
        ArrayList<Car> cars = response.body() == null ? new ArrayList<Car>() : response.body();
        activity.cars = cars;
        activity.carGroupModel = new CarGroupModel(cars);
        // With no cars there is nothing to load, so the dialog closes here. currentCar and
        // plateNumber are cleared so no stale car stays selected.
        if (cars.isEmpty()) {
            AppUtils.dismissLoadingDialog();
            activity.currentCar = null;
            activity.plateNumber = null;
            activity.binding.plateText.setText("");
            activity.binding.refreshLayout.setVisibility(View.GONE);
            activity.binding.emptyLayout.setVisibility(View.VISIBLE);
            activity.binding.emptyText.setText("您还没有添加车辆");
            activity.binding.certifyButton.setVisibility(View.GONE);
            return;
        }
        // Matching by plate keeps the selection across reloads. For example, with currentCar plate
        // A and a new list [B, A], the A from the new list is picked; if A is gone, B, the first
        // car, is picked.
        Car car = activity.currentCar == null ? null : activity.carGroupModel.findByPlate(activity.currentCar.getPlateNumber());
        activity.onCarSelected(car != null ? car : cars.get(0));
    }
}
