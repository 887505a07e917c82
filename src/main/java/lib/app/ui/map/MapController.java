/*
 * Keeps the followed car's plate for a map page and copies it into a plate view. loadPlates clears
 * the plate for a logged-out user. Otherwise it queries the car list on an io thread and applies
 * the reply on the main thread, where updatePlateView renders the text. plateChanged is set from
 * outside; when it is set, a reply that arrives late leaves the picked car in place.
 */
package lib.app.ui.map;

import android.content.Context;
import android.widget.TextView;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.biz.account.AccountManager;

import core.sdk.api.service.car.ArrearageService;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * The car a map page follows: its plate (carLicenses) and plate colour, shown in the plate view.
 * loadPlates takes the user's first car unless the user picked one (plateChanged); a guest has
 * no car.
 */
public class MapController {

    public final Context context;
    public final TextView plateView;

    /** The plate number of the followed car, null when there is none. */
    public String carLicenses;
    public int plateColor;
    /** Set when the user picked the car; loadPlates then keeps it. */
    public boolean plateChanged;

    public ArrearageService carService = new ArrearageService();

    public MapController(Context context, TextView plateView) {
        this.context = context;
        this.plateView = plateView;
    }

    public void updatePlateView() {
        // A null plate and an empty plate both show "未添加车辆", so a cleared state and an empty
        // number look the same.
        plateView.setText(carLicenses == null || carLicenses.length() == 0 ? "未添加车辆" : carLicenses);
    }

    /** Loads the user's cars and follows the first one, unless the user picked one. */
    public void loadPlates() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            // Logging out also drops the user's pick, so after the next login the first car is
            // followed again.
            carLicenses = null;
            plateChanged = false;
            updatePlateView();
            return;
        }
        carService.queryCarList(null, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<List<Car>>>() {
                    @Override
                    public void accept(Response<List<Car>> response) throws Exception {
                        // plateChanged is checked when the reply arrives, not when the query
                        // starts, so a pick made while the request is in flight still wins. A
                        // reply with a failed HTTP status leaves the shown plate unchanged.
                        if (!response.isSuccessful() || plateChanged) {
                            return;
                        }
                        List<Car> cars = response.body();
                        // An empty list clears carLicenses but leaves plateColor at its last
                        // value; only carLicenses drives the view.
                        if (cars == null || cars.isEmpty()) {
                            carLicenses = null;
                        } else {
                            carLicenses = cars.get(0).getPlateNumber();
                            plateColor = cars.get(0).getPlateColor();
                        }
                        updatePlateView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // the plate shown stays; the next resume loads again
                        throwable.printStackTrace();
                    }
                });
    }
}
