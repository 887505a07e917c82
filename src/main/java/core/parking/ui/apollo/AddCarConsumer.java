/*
 * RxJava consumer of the user's car list that runs then on every path. It runs then at once when
 * the request failed or the list already holds the car; otherwise it runs then after
 * ArrearageService.addCar finishes, whether that call succeeds or fails. The first constructor
 * binds then to the activity's loadCards.
 */
package core.parking.ui.apollo;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.apollo.OtherInRoadPayCardActivity;

import core.sdk.api.service.car.ArrearageService;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * After a card purchase: the user's cars. The car the card was bought for is added when it is
 * not among them yet; then the screen's list loads (also when adding fails: the card is bought
 * either way).
 */
public class AddCarConsumer implements Consumer<Response<List<Car>>> {

    public final String carId;
    public final int plateColor;
    /** What loads next (the screen's list). */
    public final Runnable then;

    public AddCarConsumer(OtherInRoadPayCardActivity activity, String carId, int plateColor) {
        this(carId, plateColor, activity::loadCards);
    }

    public AddCarConsumer(String carId, int plateColor, Runnable then) {
        this.carId = carId;
        this.plateColor = plateColor;
        this.then = then;
    }

    @Override
    public void accept(Response<List<Car>> response) throws Exception {
        // A non-2xx response skips the add as well, so the list still loads.
        if (!response.isSuccessful() || hasCar(response.body())) {
            then.run();
            return;
        }
        // The call runs on the io scheduler and delivers on the main thread, so then runs on the
        // UI thread; the add's response is not examined.
        new ArrearageService().addCar(carId, null, plateColor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<Car>>() {
                    @Override
                    public void accept(Response<Car> added) throws Exception {
                        then.run();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        then.run();
                    }
                });
    }

    /**
     * A car matches only when both the number and the plate colour are equal, so the same number
     * with another colour counts as absent and is added. A null list counts as no cars.
     */
    private boolean hasCar(List<Car> cars) {
        if (cars == null) {
            return false;
        }
        for (Car car : cars) {
            if (carId.equals(car.getCarNum()) && plateColor == car.getPlateColor()) {
                return true;
            }
        }
        return false;
    }
}
