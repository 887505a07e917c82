/*
 * Success path of the saved-car load. A 2xx answer replaces the screen's car list and marks it
 * fresh; any other answer shows the server's error text. Either way, one start-up load is reported
 * done.
 */
package shared.app.view.apollo;

import android.widget.Toast;

import com.rallenex.biz_apollo.bo.Car;

import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved cars for the car list; one of the start-up loads is done.
 */
public class CarListLoadedConsumer implements Consumer<Response<List<Car>>> {

    public final com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity;

    public CarListLoadedConsumer(com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<Car>> response) throws Exception {
        if (response.isSuccessful()) {
            // A null body becomes an empty list and a present body is copied, so cars is never
            // null after a successful answer.
            activity.cars = response.body() == null ? new ArrayList<Car>() : new ArrayList<>(response.body());
            // Set only on success, so a failed answer leaves the flag as it was.
            activity.carDialogFresh = true;
        } else {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
        }
        com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity.hideLoadingWhenDone(activity);
    }
}
