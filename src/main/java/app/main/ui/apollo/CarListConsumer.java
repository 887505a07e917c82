/*
 * Handles the reply to the user's car list request on the month card order list screen. If the
 * list holds the car given at construction, it goes straight to loadOrders; otherwise it first
 * asks CarManageApi.addCar for that car and then loads the orders. Every path ends in
 * activity.loadOrders, so each reply leads to exactly one orders load.
 */
package app.main.ui.apollo;

import com.rallenex.biz_apollo.bo.Car;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderListActivity;

import java.util.List;

import core.payment.common.support.util.CommonUtils;
import app.main.ui.CarManageApi;
import core.app.util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * 购买包月后的车辆列表：用户车辆里没有买卡的车（车牌与颜色都相同）时先添加它，然后加载包月订单。
 * 添加失败也照常加载订单。
 */
public class CarListConsumer implements Consumer<Response<?>> {

    public final ApolloInRoadMonthCardOrderListActivity activity;
    public final String carId;
    public final int plateColor;

    public CarListConsumer(ApolloInRoadMonthCardOrderListActivity activity, String carId, int plateColor) {
        this.activity = activity;
        this.carId = carId;
        this.plateColor = plateColor;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Response<?> response) throws Exception {
        // A failed reply counts as not having the car, so it also leads to an add request.
        if (response.isSuccessful() && hasCar((List<Car>) response.body())) {
            activity.loadOrders();
            return;
        }
        // The add request runs on the io scheduler, and its outcome is handled on the main thread,
        // where the toast and loadOrders run.
        AppUtils.getRetrofit().create(CarManageApi.class).addCar(carId, plateColor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<Void>>() {
                    @Override
                    public void accept(Response<Void> addResponse) throws Exception {
                        // The add reply's status is not checked; orders load either way.
                        activity.loadOrders();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
                        activity.loadOrders();
                    }
                });
    }

    private boolean hasCar(List<Car> cars) {
        if (cars == null) {
            return false;
        }
        for (Car car : cars) {
            // Both carId and plateColor must match, so the same id with another color does not
            // count; null entries are skipped.
            if (car != null && carId.equals(car.getCarId()) && car.getPlateColor() == plateColor) {
                return true;
            }
        }
        return false;
    }
}
