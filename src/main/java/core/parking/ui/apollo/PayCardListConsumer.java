/*
 * RxJava success callback for the pay card request of OtherInRoadPayCardActivity; it calls
 * AppUtils.dismissProgressDialog before anything else.
 */
package core.parking.ui.apollo;

import android.widget.Toast;

import com.zaltelin.ui.apollo.OtherInRoadPayCardActivity;

import core.biz.apollo.model.PayCard;
import core.parking.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import java.util.List;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The pay cards of the user's cars: they fill the list (or the empty view shows).
 */
public class PayCardListConsumer implements Consumer<Response<List<PayCard>>> {

    public final OtherInRoadPayCardActivity activity;

    public PayCardListConsumer(OtherInRoadPayCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<PayCard>> response) throws Exception {
        AppUtils.dismissProgressDialog();
        if (response.isSuccessful()) {
            // On success the body replaces the list, and it may be null; on failure a toast
            // appears and the previous list is kept.
            activity.cardList = response.body();
        } else {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
        }
        // Runs on both paths, so the screen is refreshed from cardList whether the request
        // succeeded or not.
        OtherInRoadPayCardActivity.refreshCardList(activity);
    }
}
