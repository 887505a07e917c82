/*
 * Merges the server's order detail into the view model of PrepayOrderDetailActivity without
 * overwriting anything already shown. The loading dialog always closes. A non-2xx status toasts
 * the server message; a null body or a missing model ends quietly.
 */
package core.parking.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.zaltelin.ui.PrepayOrderDetailActivity;

import core.parking.util.AppUtils;
import core.parking.ui.viewmodel.OrderDetailViewModel;
import core.sdk.api.model.OrderDetailResponse;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The order record was added: the server's copy of the order fills what the passed order left
 * empty (park name, price plan).
 */
public class PrepayRecordSuccessConsumer implements Consumer<Response<OrderDetailResponse.OrderDetail>> {

    public final PrepayOrderDetailActivity activity;

    public PrepayRecordSuccessConsumer(PrepayOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<OrderDetailResponse.OrderDetail> response) throws Exception {
        AppUtils.dismissLoadingDialog();
        if (!response.isSuccessful()) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        OrderDetailResponse.OrderDetail record = response.body();
        OrderDetailViewModel model = activity.model;
        // If either the body or the model is null, the screen stays exactly as it was.
        if (record == null || model == null) {
            return;
        }
        // Only empty fields are filled. A park name already set from the passed order wins over
        // the server's, and an empty server name never replaces anything.
        if (TextUtils.isEmpty(model.parkName.get()) && !TextUtils.isEmpty(record.getParkName())) {
            model.parkName.set(record.getParkName());
        }
        OrderDetailResponse.OrderPriceInfo priceInfo = record.getPriceInfo();
        // Name and description are filled independently: with the name set and the description
        // empty, only the description is taken. Either value is copied as it is, even when the
        // server's is empty.
        if (priceInfo != null) {
            if (TextUtils.isEmpty(model.priceName.get())) {
                model.priceName.set(priceInfo.getName());
            }
            if (TextUtils.isEmpty(model.priceDescription.get())) {
                model.priceDescription.set(priceInfo.getDescription());
            }
        }
    }
}
