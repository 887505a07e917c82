/*
 * Runs after a saved car's colour update. A failed response closes the dialog and shows a toast. A
 * success puts the returned car into activity.cars in place of every entry with the same carId,
 * then starts the exit-info lookup for that car and its new colour, with the progress dialog still
 * open for it.
 */
package app.parking.ui.apollo.selfpay;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The saved car got its corrected colour: its records are looked up in that colour.
 */
public class PlateColorSuccessHandler implements Consumer<Response<Car>> {

    public final SelfHelpPaymentActivity activity;

    public PlateColorSuccessHandler(SelfHelpPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<Car> response) {
        if (!response.isSuccessful()) {
            AppUtils.dismissProgressDialog();
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
            return;
        }
        Car car = response.body();
        // cars is checked for null on each pass, so with no saved list the loop is skipped and the
        // lookup still runs.
        for (int i = 0; activity.cars != null && i < activity.cars.size(); i++) {
            if (car.getCarId().equals(activity.cars.get(i).getCarId())) {
                activity.cars.set(i, car);
            }
        }
        SelfHelpPaymentActivity.queryExitInfo(activity, car.getCarId(), car.getPlateColor());
    }
}
