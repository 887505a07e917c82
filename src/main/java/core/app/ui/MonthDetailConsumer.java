/*
 * Fills the month-card fee detail screen from a loaded order. It builds a fresh view model, sets
 * tags and the call button on the activity's binding, binds the model, then asks the activity for
 * the order's refunds. It reads orderSource and invoiceId from the activity, so those must be set
 * before the response arrives.
 */
package core.app.ui;

import android.view.View;
import android.widget.Toast;

import com.zaltelin.ui.ParkingMonthDetailActivity;

import core.app.ui.model.MonthDetailViewModel;
import core.format.number.util.FormatUtils;
import core.format.number.util.NumberFormatUtils;
import core.parking.helper.LocationHelper;
import core.sdk.api.model.OrderDetailResponse;
import core.sdk.common.base.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * Shows a loaded month-card fee the way the screen shows an offline one: car, park, price,
 * amounts and times, the call button, then its refunds.
 */
public class MonthDetailConsumer implements Consumer<Response<OrderDetailResponse.OrderDetail>> {

    public final ParkingMonthDetailActivity activity;

    public MonthDetailConsumer(ParkingMonthDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<OrderDetailResponse.OrderDetail> response) throws Exception {
        // An HTTP error shows its message and leaves the screen unfilled.
        if (!response.isSuccessful()) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        OrderDetailResponse.OrderDetail detail = response.body();
        // An empty body returns with no message and no refund load.
        if (detail == null) {
            return;
        }
        MonthDetailViewModel viewModel = new MonthDetailViewModel();
        viewModel.carId.set(detail.getCarId());
        viewModel.orderId.set(detail.orderId);
        // The offline tag and the invoice row are only ever made visible here, never hidden.
        if ("offline".equals(activity.orderSource)) {
            activity.binding.offlineTag.setVisibility(View.VISIBLE);
        }
        if (CommonUtils.isNotEmpty(activity.invoiceId)) {
            activity.binding.invoiceLayout.setVisibility(View.VISIBLE);
        }
        OrderDetailResponse.OrderPriceInfo priceInfo = detail.getPriceInfo();
        // Without price info, the park name, the price and the call button stay unset.
        if (priceInfo != null) {
            viewModel.parkName.set(priceInfo.getParkName());
            viewModel.price.set(FormatUtils.formatPrice(priceInfo.getPrice(), ""));
            activity.setupCallButton(priceInfo.getPhone());
        }
        activity.binding.plateColorImage.setImageResource(LocationHelper.getPlateColorResource(detail.getPlateColor()));
        viewModel.totalAmount.set("¥" + detail.totalAmount);
        viewModel.paidAmount.set("¥" + detail.paidAmount);
        // Times arrive in seconds; the long cast comes before the multiplication by 1000, so the
        // millisecond product is computed in long.
        viewModel.startTime.set(CommonUtils.formatTime(((long) detail.startTime) * 1000));
        viewModel.endTime.set(CommonUtils.formatTime(((long) detail.endTime) * 1000));
        viewModel.payTime.set(CommonUtils.formatDateTime(((long) detail.payTime) * 1000));
        viewModel.duration.set(NumberFormatUtils.formatDuration(detail.getDuration()));
        activity.binding.setViewModel(viewModel);
        // Refunds are requested last, after the model is bound.
        activity.loadRefunds(detail.orderId);
    }
}
