/*
 * Success handler for the saved-car request of the pay card category page. A successful response
 * copies the cars into activity.cars and flags the car list for a refresh. An HTTP error shows a
 * toast and leaves the old list in place. Either way countDownLoading is called, so this request
 * is counted once.
 */
package core.parking.ui.listener;

import android.widget.Toast;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.apollo.OtherInRoadPayCardCategoryActivity;

import core.service.network.http.error.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The user's saved cars for the car list of the pay card page; one of the page's start loads is
 * done.
 */
public class CarListCallback implements Consumer<Response<List<Car>>> {

    public final OtherInRoadPayCardCategoryActivity activity;

    public CarListCallback(OtherInRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<Car>> response) throws Exception {
        if (response.isSuccessful()) {
            // Copied into a new list so that later changes don't touch the response body; a null
            // body becomes an empty list.
            activity.cars = response.body() == null ? new ArrayList<Car>() : new ArrayList<>(response.body());
            activity.carListNeedsRefresh = true;
        } else {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
        }
        // Outside the if, so a failed response still counts as a finished start load.
        OtherInRoadPayCardCategoryActivity.countDownLoading(activity);
    }
}
