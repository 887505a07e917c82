/*
 * Takes the first car of the response as the page's car, then calls bindMonthCards.
 */
package modules.app.ui.apollo;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import java.util.List;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/** The user's default car: its plate and colour become the page's car; one of the page's two loads is done. */
public class BoughtServiceSuccessHandler implements Consumer<Response<List<Car>>> {
    public final MonthCardServiceDetailActivity activity;

    public BoughtServiceSuccessHandler(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<Car>> response) {
        // A failed call or an empty list leaves carNumber and plateColor unchanged. The month
        // cards are bound anyway, so the page goes on either way.
        if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
            Car car = response.body().get(0);
            activity.carNumber = car.getCarNum();
            activity.plateColor = car.getPlateColor();
        }
        activity.bindMonthCards();
    }
}
