/*
 * RxJava success consumer for the order report. A 2xx Retrofit response passes its body to the
 * footer's setPayRecord; any other status shows a toast built from the response. Both consumers
 * are needed, because a non-2xx reply arrives here rather than as an error.
 */
package modules.parking.ui.arrearage;

import android.widget.Toast;

import core.sdk.api.model.OrderDetailResponse;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * Puts the payment record of the order report into the footer.
 */
public class FooterOrderResultHandler implements Consumer<Response<OrderDetailResponse.OrderDetail>> {

    public final ArrearageDetailFooterView footer;

    public FooterOrderResultHandler(ArrearageDetailFooterView footer) {
        this.footer = footer;
    }

    @Override
    public void accept(Response<OrderDetailResponse.OrderDetail> response) throws Exception {
        // isSuccessful means a 2xx code. The body can still be null, and setPayRecord then does
        // nothing.
        if (response.isSuccessful()) {
            footer.setPayRecord(response.body());
        } else {
            Toast.makeText(footer.getContext(), ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
        }
    }
}
