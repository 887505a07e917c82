/*
 * Network-failure handler for the InRoadPayCardActivity card list. It closes the shared progress
 * dialog and toasts the error. Unlike the success path, it does not call refreshCardView, so the
 * list keeps what it showed.
 */
package core.parking.ui.listener;

import android.widget.Toast;

import com.zaltelin.ui.apollo.InRoadPayCardActivity;

import core.parking.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

/**
 * The pay cards could not be loaded: the dialog closes with a message.
 */
public class PayCardListErrorConsumer implements Consumer<Throwable> {

    public final InRoadPayCardActivity activity;

    public PayCardListErrorConsumer(InRoadPayCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppUtils.dismissProgressDialog();
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
