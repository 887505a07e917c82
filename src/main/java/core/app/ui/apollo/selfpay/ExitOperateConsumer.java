/*
 * Handles the HTTP reply to an exit report sent from ParkingRecordsDiscountActivity, choosing
 * among a maintenance dialog, an error toast, the free-charge tip and a reload.
 */
package core.app.ui.apollo.selfpay;

import com.google.gson.JsonObject;
import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;

import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The exit was taken: a free stay shows the free-charge tip, one with a fee reloads (it is now an
 * unpaid record); the server under maintenance says so.
 */
public class ExitOperateConsumer implements Consumer<Response<JsonObject>> {

    public final ParkingRecordsDiscountActivity activity;
    public final String type;

    public ExitOperateConsumer(ParkingRecordsDiscountActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void accept(Response<JsonObject> response) {
        // 503 is tested first because it is also unsuccessful and would otherwise fall into the
        // generic error toast.
        if (response.code() == 503) {
            ParkingRecordsDiscountActivity.showMaintenanceDialog(activity);
        } else if (!response.isSuccessful()) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
        } else if (response.body().get("fee").getAsInt() == 0) {
            ParkingRecordsDiscountActivity.showFreeChargeTips(activity);
        } else {
            activity.reload();
        }
    }
}
