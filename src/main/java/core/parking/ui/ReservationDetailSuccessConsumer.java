/*
 * RxJava success callback for the reservation detail request. It always calls
 * AppUtils.dismissLoadingDialog first. It then stops with a toast on a non-2xx response, and stops
 * silently on an empty body. Otherwise it stores the order in activity.order and fills the
 * activity's binding, putting empty text in place of null strings.
 */
package core.parking.ui;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.zaltelin.ui.ReservationPaymentDetailActivity;

import core.format.number.util.FormatUtils;
import core.parking.util.AppUtils;
import core.service.api.model.ReservationOrder;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * Shows the paid reservation and keeps it on the screen for the service call.
 */
public class ReservationDetailSuccessConsumer implements Consumer<Response<ReservationOrder>> {

    public final ReservationPaymentDetailActivity activity;

    public ReservationDetailSuccessConsumer(ReservationPaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<ReservationOrder> response) throws Exception {
        AppUtils.dismissLoadingDialog();
        if (!response.isSuccessful()) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        ReservationOrder order = response.body();
        if (order == null) {
            return;
        }
        activity.order = order;
        activity.binding.parkNameText.setText(order.parkName == null ? "" : order.parkName);
        activity.binding.plateNumberText.setText(order.plateNumber == null ? "" : order.plateNumber);
        // Times arrive as seconds and go through formatTime; a payTime of 0 or less means there is
        // no pay time, so the field stays blank rather than showing the epoch.
        activity.binding.reserveTimeText.setText(formatTime(order.reserveTime));
        activity.binding.amountText.setText("¥" + (order.amount == null ? "0.00" : order.amount));
        activity.binding.payTimeText.setText(order.payTime > 0 ? formatTime(order.payTime) : "");
        activity.binding.payTypeText.setText(FormatUtils.getPayTypeName(order.payType));
        activity.binding.orderIdText.setText(order.orderId == null ? "" : order.orderId);
        // The invoice row depends on the activity's invoiceId, not on the order, and it is shown
        // only when that id is non-null and non-empty; this method never hides it.
        if (activity.invoiceId != null && !activity.invoiceId.isEmpty()) {
            activity.binding.invoiceLayout.setVisibility(View.VISIBLE);
        }
        // The service phone row shows only for a non-null, non-empty number and is removed from
        // layout (GONE) otherwise.
        boolean hasPhone = order.getServicePhone() != null && !order.getServicePhone().isEmpty();
        activity.binding.serviceTelLayout.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
    }

    /**
     * Seconds become milliseconds before formatting; the long cast truncates anything below a
     * millisecond, e.g. 1.5 gives 1500.
     */
    private static String formatTime(double seconds) {
        return DateFormat.format("yyyy-MM-dd HH:mm", (long) (seconds * 1000)).toString();
    }
}
