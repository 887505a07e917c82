/*
 * Handles the records lookup for a plate on the self-pay screen. A failed response shows the
 * server's message as a toast. A successful one opens ParkingRecordsDiscountActivity with the
 * plate under carLicenses and the colour under carColor. The list in the body is never read, so
 * the next screen gets only the plate and colour.
 */
package app.parking.ui.apollo.selfpay;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;
import com.zaltelin.ui.apollo.selfpay.SelfHelpPaymentActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

import java.util.List;

/**
 * The plate's records could be looked up: its self-pay records open for that plate and colour.
 */
public class ExitInfoSuccessHandler implements Consumer<Response<List<JsonObject>>> {

    public final SelfHelpPaymentActivity activity;
    public final String carId;
    public final int color;

    public ExitInfoSuccessHandler(SelfHelpPaymentActivity activity, String carId, int color) {
        this.activity = activity;
        this.carId = carId;
        this.color = color;
    }

    @Override
    public void accept(Response<List<JsonObject>> response) {
        // The dialog is closed before the branch, so both outcomes leave no progress dialog open.
        AppUtils.dismissProgressDialog();
        if (!response.isSuccessful()) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
            return;
        }
        activity.startActivity(new Intent(activity, ParkingRecordsDiscountActivity.class)
                .putExtra("carLicenses", carId).putExtra("carColor", color));
    }
}
