/*
 * Fills the offline order detail's extra info section from the server's copy of the order. The
 * order number and the park's phone are each shown only when present. The section itself is shown
 * only when at least one of them was, and hidden when neither was.
 */
package d.j.m;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zaltelin.ui.OfflineOrderDetailActivity;

import core.parking.util.AppUtils;
import core.sdk.api.model.OrderDetailResponse;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The server's copy of an offline order: shows what the passed order does not carry, the order
 * number and the park's phone, in the extra info section.
 */
public class OrderDetailSuccessListener implements Consumer<Response<OrderDetailResponse.OrderDetail>> {

    public final OfflineOrderDetailActivity activity;

    public OrderDetailSuccessListener(OfflineOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<OrderDetailResponse.OrderDetail> response) throws Exception {
        AppUtils.dismissLoadingDialog();
        // A failure toasts the server's message or 请求失败(code) and leaves the section as it was.
        if (!response.isSuccessful()) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        OrderDetailResponse.OrderDetail detail = response.body();
        // No body: nothing changes, not even the section's visibility.
        if (detail == null) {
            return;
        }
        // Rows are only ever made visible here, so this flag is what hides the section when both
        // values are missing.
        boolean shown = false;
        if (!TextUtils.isEmpty(detail.getOrderNo())) {
            activity.binding.orderNoText.setText(detail.getOrderNo());
            activity.binding.orderNoLayout.setVisibility(View.VISIBLE);
            shown = true;
        }
        OrderDetailResponse.OrderPriceInfo priceInfo = detail.getPriceInfo();
        if (priceInfo != null && !TextUtils.isEmpty(priceInfo.getPhone())) {
            activity.binding.parkPhoneText.setText(priceInfo.getPhone());
            activity.binding.parkPhoneLayout.setVisibility(View.VISIBLE);
            shown = true;
        }
        // For example, an order number present and an empty phone give a visible order row, an
        // untouched phone row and a visible section.
        activity.binding.extraInfoLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
