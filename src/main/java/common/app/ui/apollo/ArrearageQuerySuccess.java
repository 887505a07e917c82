/*
 * RxJava success handler for a Retrofit response: only a 2xx answer with a body replaces the
 * activity's cars, and it does so with a new list holding the body's entries.
 */
package common.app.ui.apollo;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The user's saved cars for the purchase page's car list. A failed answer keeps what was there:
 * the list is only a shortcut for typing the plate.
 */
public class ArrearageQuerySuccess implements Consumer<Response<List<Car>>> {

    public final ApolloInRoadMonthCardProductActivity activity;

    public ArrearageQuerySuccess(ApolloInRoadMonthCardProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<Car>> response) throws Exception {
        // A non-2xx answer or a missing body leaves cars unchanged.
        if (response.isSuccessful() && response.body() != null) {
            activity.cars = new ArrayList<>(response.body());
        }
    }
}
