/*
 * Result handler for the in-road pay card list. It closes the progress dialog, then stores the
 * body in cardList on success or toasts the error otherwise. It always redraws through
 * refreshCardView.
 */
package core.parking.ui.listener;

import android.widget.Toast;

import com.zaltelin.ui.apollo.InRoadPayCardActivity;

import core.biz.apollo.model.PayCard;
import core.parking.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

import java.util.List;

/**
 * The pay cards of the user's cars: they fill the list (or the empty view shows).
 */
public class PayCardListConsumer implements Consumer<Response<List<PayCard>>> {

    public final InRoadPayCardActivity activity;

    public PayCardListConsumer(InRoadPayCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<PayCard>> response) throws Exception {
        AppUtils.dismissProgressDialog();
        if (response.isSuccessful()) {
            // The body is stored as returned, possibly null, and refreshCardView works with
            // whatever value results.
            activity.cardList = response.body();
        } else {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
        }
        // Runs on failure too, so the view then shows the previous cardList.
        InRoadPayCardActivity.refreshCardView(activity);
    }
}
