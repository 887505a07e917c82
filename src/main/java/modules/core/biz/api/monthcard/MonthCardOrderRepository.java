package modules.core.biz.api.monthcard;

import com.rallenex.biz_apollo.bo.BoughtService;
import com.rallenex.biz_apollo.bo.MonthCardInfo;

import java.util.HashMap;
import java.util.List;

import app.apollo.api.service.monthcard.MonthCardService;
import core.app.util.AppUtils;
import io.reactivex.Observable;
import retrofit2.Response;
import shared.biz.apollo.repository.order.ParkListApi;

/** Month-card services of a parking and the services a car bought there. */
public class MonthCardOrderRepository {

    /** The services sold at a parking for the car sizes (e.g. "0,1"). */
    public Observable<Response<List<MonthCardInfo>>> getMonthCards(String parkId, String carSize) {
        // Only car_size goes in the query map; the parking id is passed as its own argument.
        HashMap<String, String> params = new HashMap<>();
        params.put("car_size", carSize);
        return AppUtils.getApiClient().create(ParkListApi.class).query(parkId, params);
    }

    /** A car's bought services at a parking; page "1" is the first page, else the next-page cursor. */
    public Observable<Response<List<BoughtService>>> getBoughtServices(String parkId, String carId, String plateColor,
                                                                    boolean validOnly, String page) {
        // Page "1" is sent as null, so the first page is asked for without a cursor; any other
        // value, null included, is passed on as is.
        return new MonthCardService().queryBoughtServices(parkId, carId, plateColor, validOnly, "1".equals(page) ? null : page);
    }
}
