/*
 * Handles the server's answer about whether a reservation order is paid. Every answer first closes
 * the loading indicator and clears payPending, whatever the result. An HTTP error or empty body
 * toasts the error text, a paid order moves to the parking fee order list, and an unpaid one
 * toasts while the form stays.
 */
package lib.app.ui;

import android.content.Intent;

import com.zaltelin.ui.ParkingFeeOrderListActivity;
import com.zaltelin.ui.ReservationOrderPayActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.api.model.ReservationOrder;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The state of the order paid for came back: paid opens the order list and closes the screen;
 * unpaid says so and keeps the form.
 */
public class PayResultSuccessConsumer implements Consumer<Response<ReservationOrder>> {

    public final ReservationOrderPayActivity activity;

    public PayResultSuccessConsumer(ReservationOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<ReservationOrder> response) {
        AppUtils.dismissLoading();
        activity.payPending = false;
        // The body is checked for null before paid is read, since a successful response may still
        // carry no body.
        if (!response.isSuccessful() || response.body() == null) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
        } else if (response.body().paid) {
            showOrders(activity);
        } else {
            CommonUtils.showToast(activity, "支付未完成");
        }
    }

    /**
     * finish() removes the pay screen, so going back from the order list does not return to the
     * paid form.
     */
    static void showOrders(ReservationOrderPayActivity activity) {
        activity.startActivity(new Intent(activity, ParkingFeeOrderListActivity.class));
        activity.finish();
    }
}
