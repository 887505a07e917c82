/*
 * Success side of the saved-car load on the self-pay screen. A successful response with a non-null
 * list is copied into activity.cars, and carListPending is set true to mark that the list has
 * arrived. A failure leaves both unchanged.
 */
package app.parking.ui.apollo.selfpay;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved cars arrived: they are the history the plate can be chosen from.
 */
public class CarsLoadSuccessHandler implements Consumer<Response<List<Car>>> {

    public final SelfHelpPaymentActivity activity;

    public CarsLoadSuccessHandler(SelfHelpPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<Car>> response) {
        if (response.isSuccessful() && response.body() != null) {
            activity.cars = new ArrayList<>(response.body());
            activity.carListPending = true;
        }
    }
}
