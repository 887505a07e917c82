/*
 * RxJava error callback for the reservation detail request: it calls AppUtils.dismissLoadingDialog
 * first, so the dialog does not stay up, then shows the text ErrorMessages derives from the
 * throwable as a short toast.
 */
package core.parking.ui;

import android.widget.Toast;

import com.zaltelin.ui.ReservationPaymentDetailActivity;

import core.parking.util.AppUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;

/**
 * The reservation could not be loaded: closes the loading dialog and says why.
 */
public class ReservationDetailErrorConsumer implements Consumer<Throwable> {

    public final ReservationPaymentDetailActivity activity;

    public ReservationDetailErrorConsumer(ReservationPaymentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppUtils.dismissLoadingDialog();
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
