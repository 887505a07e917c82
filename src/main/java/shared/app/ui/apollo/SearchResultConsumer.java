/*
 * Takes the search answer and refills the search screen's result list, the list that
 * SearchItemClickListener reads by position and SearchTextWatcher clears. It then asks the screen
 * to redraw the results.
 */
package shared.app.ui.apollo;

import android.widget.Toast;

import com.rallenex.biz_apollo.bo.ParkingDetail;
import com.zaltelin.ui.apollo.MonthCardServiceSearchActivity;

import core.service.network.http.error.ErrorMessages;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The parkings found: they replace the results inside the same list the result adapter holds.
 */
public class SearchResultConsumer implements Consumer<Response<ArrayList<ParkingDetail>>> {

    public final MonthCardServiceSearchActivity activity;

    public SearchResultConsumer(MonthCardServiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<ArrayList<ParkingDetail>> response) throws Exception {
        // An error code keeps the old results and only shows the message.
        if (!response.isSuccessful()) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        // The list is created only when missing. Otherwise the same instance is cleared and
        // refilled, so anything holding a reference to it sees the new contents.
        if (activity.searchResults == null) {
            activity.searchResults = new ArrayList<>();
        }
        activity.searchResults.clear();
        // A success with a null body leaves the list empty, so zero results are shown.
        if (response.body() != null) {
            activity.searchResults.addAll(response.body());
        }
        MonthCardServiceSearchActivity.updateResultView(activity);
    }
}
