/*
 * Handles the server's answer about a month card order, reading and writing the submit activity's
 * public fields. A failed or empty response only shows an error toast and returns, leaving paying
 * untouched. A readable answer clears paying. An unpaid order then shows a toast and the screen
 * stays. A paid one forwards parking, city, car and plate color to the order list with needAddCar
 * set.
 */
package core.app.ui.listener;

import android.content.Intent;
import android.widget.Toast;

import com.rallenex.biz_apollo.bo.PayCardOrder;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderListActivity;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardSubmitOrderActivity;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The server's state of the month card order after the pay app: a paid order opens the parking's
 * order list, which adds the car; otherwise the order is not paid and the user may pay again.
 */
public class PaySuccessConsumer implements Consumer<Response<PayCardOrder>> {

    public final ApolloInRoadMonthCardSubmitOrderActivity activity;

    public PaySuccessConsumer(ApolloInRoadMonthCardSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<PayCardOrder> response) {
        AppUtils.dismissLoadingDialog();
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared on any readable answer, paid or not, so the user may start payment again.
        activity.paying = false;
        if (!response.body().isPaid()) {
            Toast.makeText(activity, "订单未支付", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, ApolloInRoadMonthCardOrderListActivity.class);
        intent.putExtra("needAddCar", true);
        intent.putExtra("parking_id", activity.parkingId);
        intent.putExtra("city_code", activity.cityCode);
        intent.putExtra("car_id", activity.carId);
        intent.putExtra("plate_color", activity.plateColor);
        // Runs before startActivity, so the earlier screens are closed ahead of the list opening.
        activity.finishCloseableActivities();
        activity.startActivity(intent);
    }
}
