/*
 * Receives the park search's HTTP answer and replaces activity.parkItems with its body. It always
 * continues with SearchActiviy.startPoiSearch, so the place search follows the park search
 * whatever the outcome.
 */
package d.j.m;

import com.zaltelin.ui.SearchActiviy;

import java.util.List;

import io.reactivex.functions.Consumer;
import lib.common.api.model.ParkInfo;
import retrofit2.Response;

/** The park search answer: keeps the parks found (none on a failed answer), then searches places. */
public class SearchSuccessCallback implements Consumer<Response<List<ParkInfo>>> {
    public final SearchActiviy activity;

    public SearchSuccessCallback(SearchActiviy activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<ParkInfo>> response) {
        activity.parkItems.clear();
        // A non-2xx answer or a null body leaves parkItems empty instead of failing, and the place
        // search still runs.
        if (response.isSuccessful() && response.body() != null) {
            activity.parkItems.addAll(response.body());
        }
        SearchActiviy.startPoiSearch(activity);
    }
}
