/*
 * Takes the saved-car list response on the reservation pay screen and stores it in activity.cars
 * for the car picker.
 */
package lib.app.ui;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.ReservationOrderPayActivity;

import java.util.ArrayList;

import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The user's default cars came: they are kept for the car picker, and an empty plate input takes
 * the first one.
 */
public class CarListSuccessConsumer implements Consumer<Response<ArrayList<Car>>> {

    public final ReservationOrderPayActivity activity;

    public CarListSuccessConsumer(ReservationOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<ArrayList<Car>> response) {
        // A failed response keeps the previous cars and toasts ErrorMessages' text for the
        // response, with null passed as the default.
        if (!response.isSuccessful()) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
            return;
        }
        // The list is replaced even when it is null or empty, so the picker sees only the latest
        // result.
        activity.cars = response.body();
        // Only an empty plate input is filled, so a plate entered before the list arrives is kept;
        // refreshPayButton then updates the button for the new plate.
        if (activity.cars != null && !activity.cars.isEmpty() && activity.carSelectView.getCarNum().isEmpty()) {
            activity.carSelectView.setInitCar(activity.cars.get(0).getCarNum());
            activity.refreshPayButton();
        }
    }
}
