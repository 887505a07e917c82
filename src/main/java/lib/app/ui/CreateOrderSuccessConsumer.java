/*
 * Handles the create-order response on the reservation pay screen. It hides the progress dialog,
 * records the order id, and then either shows the order list for an order that is already paid or
 * opens the pay app through the order's payInfo link. payPending is set only when a pay app
 * actually starts, so the check of the order state on return happens only in that case.
 */
package lib.app.ui;

import android.content.Intent;
import android.net.Uri;

import com.zaltelin.ui.ReservationOrderPayActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import core.service.api.model.ReservationOrder;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The reservation order was made: one with nothing to pay is paid already (the order list opens);
 * otherwise the pay app opens with the order's pay link and, back on the screen, the order's
 * state is asked for (payPending).
 */
public class CreateOrderSuccessConsumer implements Consumer<Response<ReservationOrder>> {

    public final ReservationOrderPayActivity activity;

    public CreateOrderSuccessConsumer(ReservationOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<ReservationOrder> response) {
        // Dismissed before any branch, so the progress dialog also closes on failure.
        AppUtils.dismissProgressDialog();
        ReservationOrder order = response.body();
        if (!response.isSuccessful() || order == null) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, "下单失败"));
            return;
        }
        // Stored before the paid check, so both branches leave payOrderId set.
        activity.payOrderId = order.orderId;
        if (order.paid) {
            PayResultSuccessConsumer.showOrders(activity);
            return;
        }
        // A null payInfo skips the intent. resolveActivity returns null when no installed app
        // handles the link, which leads to the toast instead of an ActivityNotFoundException from
        // startActivity.
        Intent payIntent = order.payInfo == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(order.payInfo));
        if (payIntent != null && payIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.payPending = true;
            activity.startActivity(payIntent);
        } else {
            CommonUtils.showToast(activity, "未安装支付应用");
        }
    }
}
