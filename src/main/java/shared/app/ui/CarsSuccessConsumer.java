/*
 * Rx success handler for the car list. On a good response it stores a copy in activity.cars, then
 * creates or refreshes the CarAdapter and checks the row whose plate matches the intent's
 * carLicenses extra. The adapter is created and wired only once; later responses swap its list and
 * notify it.
 */
package shared.app.ui;

import android.widget.ListView;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.SelectCarListActivity;

import java.util.ArrayList;
import java.util.List;

import core.payment.common.support.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;
import shared.app.ui.adapter.CarAdapter;

/**
 * The user's cars to choose from; the car the caller follows ("carLicenses") starts checked.
 */
public class CarsSuccessConsumer implements Consumer<Response<List<Car>>> {

    public final SelectCarListActivity activity;

    public CarsSuccessConsumer(SelectCarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<Car>> response) {
        // A non-2xx code or a null body shows the server's message and leaves the list unchanged.
        if (!response.isSuccessful() || response.body() == null) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, null));
            return;
        }
        // the adapter keeps its own list: the screen clears its list on each resume
        List<Car> cars = response.body();
        activity.cars = new ArrayList<>(cars);
        ListView list = activity.binding.carList;
        if (activity.carAdapter == null) {
            activity.carAdapter = new CarAdapter(activity, cars);
            // Single-choice mode lets getCheckedItemPosition report exactly one car to the confirm
            // button.
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(activity.carAdapter);
            // The adapter also handles item clicks.
            list.setOnItemClickListener(activity.carAdapter);
        } else {
            activity.carAdapter.cars = cars;
            activity.carAdapter.notifyDataSetChanged();
        }
        // Null when the caller passed no plate; then equals is false for every car and no row is
        // checked.
        String followed = activity.getIntent().getStringExtra("carLicenses");
        for (int i = 0; i < activity.cars.size(); i++) {
            // Every matching plate is checked, and in single-choice mode the last match wins.
            if (activity.cars.get(i).getCarNumber().equals(followed)) {
                list.setItemChecked(i, true);
            }
        }
    }
}
