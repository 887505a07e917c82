/*
 * Reads the server's pay state for the order started by CreateOrderConsumer. Every answer clears
 * isPaying on the submit screen. A failed or unpaid answer leaves the screen open with a toast. A
 * paid answer finishes the closeable screens and opens the parking month detail with this order's
 * car and fee id.
 */
package shared.app.ui.apollo;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zaltelin.ui.ParkingMonthDetailActivity;
import com.zaltelin.ui.apollo.MonthCardServiceSubmitOrderActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The server's state of the order being paid: paid (status 1) leads to the order's detail, which adds the
 * car; otherwise the screen stays for another try.
 */
public class PayStatusConsumer implements Consumer<Response<JsonObject>> {
    public final MonthCardServiceSubmitOrderActivity activity;

    public PayStatusConsumer(MonthCardServiceSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<JsonObject> response) throws Exception {
        AppUtils.dismissProgressDialog();
        // Cleared before the checks, so even a failed query ends the paying state.
        activity.isPaying = false;
        if (!response.isSuccessful() || response.body() == null) {
            CommonUtils.showToast(activity, response.isSuccessful() ? "支付结果查询失败"
                    : CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), "支付结果查询失败"));
            return;
        }
        // Only status 1 counts as paid. Any other number, for example 0, gets the not-paid toast
        // and the screen stays.
        if (response.body().get("status").getAsInt() != 1) {
            CommonUtils.showToast(activity, "未支付");
            return;
        }
        // needAddCar and order_source are fixed values. car_id, plate_color and feeID are read
        // from the submit screen's fields, where feeID is the order id stored by
        // CreateOrderConsumer.
        Intent addCarIntent = new Intent(activity, ParkingMonthDetailActivity.class);
        addCarIntent.putExtra("needAddCar", true);
        addCarIntent.putExtra("car_id", activity.carNum);
        addCarIntent.putExtra("plate_color", activity.plateColor);
        addCarIntent.putExtra("feeID", activity.feeId);
        addCarIntent.putExtra("order_source", "online");
        activity.finishCloseableActivities();
        activity.startActivity(addCarIntent);
    }
}
