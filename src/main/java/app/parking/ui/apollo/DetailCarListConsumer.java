/*
 * Stores a copy of the saved-car list from the response in the activity's cars field, where the
 * car picker reads it.
 */
package app.parking.ui.apollo;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.apollo.InRoadMonthCardDetailActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/** The user's saved cars for the car picker of the purchase screen. */
public class DetailCarListConsumer implements Consumer<Response<List<Car>>> {
    public final InRoadMonthCardDetailActivity activity;

    public DetailCarListConsumer(InRoadMonthCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<Car>> response) {
        // A failed response or a null body leaves activity.cars as it was, so an earlier list
        // stays. Copying into a new ArrayList keeps later edits off the response body.
        if (response.isSuccessful() && response.body() != null) {
            activity.cars = new ArrayList<>(response.body());
        }
    }
}
