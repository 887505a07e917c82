/*
 * Stores a copy of a successful car list on the activity and flags it for the car dialog.
 */
package modules.app.ui.apollo;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/** The user's cars for the car choice; the dialog takes them the next time it opens. */
public class CarListSuccessHandler implements Consumer<Response<List<Car>>> {
    public final MonthCardServiceDetailActivity activity;

    public CarListSuccessHandler(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<Car>> response) {
        // A failed call or a null body keeps the earlier cars and flag.
        if (response.isSuccessful() && response.body() != null) {
            activity.cars = new ArrayList<>(response.body());
            // Tells the dialog to take its rows from cars the next time it opens.
            activity.carListNeedsRefresh = true;
        }
    }
}
