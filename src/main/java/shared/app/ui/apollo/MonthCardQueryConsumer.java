/*
 * Merges a month-card lookup into a page of parkings the service screen already has, then hands
 * that same list back to the activity for display. The server's map is keyed by park id. Each
 * parking's card list is set on the parking object itself, so the caller's entries are changed in
 * place. showParkingList is reached on every answer, good or bad.
 */
package shared.app.ui.apollo;

import android.widget.Toast;

import com.rallenex.biz_apollo.bo.MonthCard;
import com.rallenex.biz_apollo.bo.ParkingDetail;
import com.zaltelin.ui.apollo.MonthCardServiceActivity;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The month cards of a page of parkings, by park id: each parking gets its cards, then the page
 * shows. Without the cards (a failed answer) the parkings still show.
 */
public class MonthCardQueryConsumer implements Consumer<Response<HashMap<String, List<MonthCard>>>> {

    public final MonthCardServiceActivity activity;
    /**
     * The page being filled. Its entries are changed in place, and the list itself goes to
     * showParkingList as it is.
     */
    public final List<ParkingDetail> parkingDetails;

    public MonthCardQueryConsumer(MonthCardServiceActivity activity, List<ParkingDetail> parkingDetails) {
        this.activity = activity;
        this.parkingDetails = parkingDetails;
    }

    @Override
    public void accept(Response<HashMap<String, List<MonthCard>>> response) throws Exception {
        AppUtils.dismissProgressDialog();
        if (response.isSuccessful() && response.body() != null) {
            HashMap<String, List<MonthCard>> cardsByPark = response.body();
            for (ParkingDetail parkingDetail : parkingDetails) {
                // Null entries are skipped here, but they still stay in the list passed to
                // showParkingList.
                if (parkingDetail == null) {
                    continue;
                }
                List<MonthCard> cards = cardsByPark.get(parkingDetail.getParkId());
                // A parking with no key in the map gets an empty list rather than null. For
                // example, cards for park ids A and B leave a third parking C with zero cards.
                parkingDetail.setMonthCardList(cards == null ? new ArrayList<MonthCard>() : cards);
            }
        } else if (!response.isSuccessful()) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
        }
        activity.showParkingList(parkingDetails);
    }
}
