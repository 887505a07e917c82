/*
 * Picks the plate colour to look up from the server's plate_colors array. Several colours open
 * SelectPayCarActivity with one CarLicenseItem per colour. Zero or one colour gives a single
 * colour, which first corrects a saved car through updatePlateColor or goes straight to
 * queryExitInfo. The progress dialog stays open on the paths that lead to another request.
 */
package app.parking.ui.apollo.selfpay;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.apollo.selfpay.SelectPayCarActivity;
import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

import app.base.data.model.CarLicenseItem;
import core.app.util.AppUtils;
import core.parking.helper.LocationHelper;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * The plate's colours the server knows resolve the colour to pay for: none, the one the plate
 * looks like; one, that one (a saved car of the plate in another colour is corrected first);
 * several, the user chooses the car.
 */
public class QueryCarSuccessHandler implements Consumer<Response<JsonObject>> {

    public final SelfHelpPaymentActivity activity;
    public final String carId;

    public QueryCarSuccessHandler(SelfHelpPaymentActivity activity, String carId) {
        this.activity = activity;
        this.carId = carId;
    }

    @Override
    public void accept(Response<JsonObject> response) {
        if (!response.isSuccessful()) {
            AppUtils.dismissProgressDialog();
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
            return;
        }
        ArrayList<CarLicenseItem> items = new ArrayList<>();
        for (JsonElement color : response.body().getAsJsonArray("plate_colors")) {
            items.add(new CarLicenseItem(carId, color.getAsInt()));
        }
        // For example, plate_colors [1, 5] gives two items and opens the choice screen, while []
        // falls back to the colour LocationHelper gets from the plate text.
        if (items.size() > 1) {
            AppUtils.dismissProgressDialog();
            activity.startActivity(new Intent(activity, SelectPayCarActivity.class).putExtra("carLicenses", items));
            return;
        }
        int color = items.isEmpty() ? LocationHelper.getPlateColor(carId) : items.get(0).plateColor;
        if (activity.cars != null) {
            for (Car car : activity.cars) {
                // A saved car with the same plate but a different colour is updated first, and
                // PlateColorSuccessHandler then calls queryExitInfo itself, so returning here
                // avoids a second lookup.
                if (carId.equals(car.getCarId()) && car.getPlateColor() != color) {
                    SelfHelpPaymentActivity.updatePlateColor(activity, carId, color);
                    return;
                }
            }
        }
        SelfHelpPaymentActivity.queryExitInfo(activity, carId, color);
    }
}
