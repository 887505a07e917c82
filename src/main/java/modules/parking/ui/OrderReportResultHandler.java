package modules.parking.ui;

import android.view.View;
import android.widget.Toast;

import com.zaltelin.ui.ArrearageSingleDetailActivity;

import core.format.number.util.FormatUtils;
import core.sdk.api.model.OrderDetailResponse;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * Shows the payment record the order report returns: how the arrears order was paid.
 */
public class OrderReportResultHandler implements Consumer<Response<OrderDetailResponse.OrderDetail>> {

    public final ArrearageSingleDetailActivity activity;

    public OrderReportResultHandler(ArrearageSingleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<OrderDetailResponse.OrderDetail> response) throws Exception {
        if (!response.isSuccessful()) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        OrderDetailResponse.OrderDetail record = response.body();
        // A missing body or pay type leaves the pay-type row untouched and shows no message.
        if (record != null && record.getPayType() != null) {
            // FormatUtils maps the pay type to its display name; the row is made visible only
            // after its text is set.
            activity.binding.payTypeText.setText(FormatUtils.getPayTypeName(record.getPayType()));
            activity.binding.payTypeLayout.setVisibility(View.VISIBLE);
        }
    }
}
