/*
 * Handles the reply to a request for one bought month card. It always closes the progress dialog
 * first, then either shows the ErrorMessages text for the failure or stores the record on the
 * activity and calls refreshDetail.
 */
package app.main.ui.apollo;

import android.widget.Toast;

import com.rallenex.biz_apollo.bo.BoughtService;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderDetailActivity;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The bought month card fetched by record id: shown on the detail screen, or the server's reason.
 */
public class DetailLoadedConsumer implements Consumer<Response<BoughtService>> {

    public final ApolloInRoadMonthCardOrderDetailActivity activity;

    public DetailLoadedConsumer(ApolloInRoadMonthCardOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<BoughtService> response) {
        AppUtils.dismissProgressDialog();
        // An HTTP success with an empty body is treated as a failure, so refreshDetail is never
        // reached from here with a null record.
        if (!response.isSuccessful() || response.body() == null) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.boughtService = response.body();
        activity.refreshDetail();
    }
}
