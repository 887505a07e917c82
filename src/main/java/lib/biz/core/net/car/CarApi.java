/*
 * Retrofit endpoint listing the user's cars.
 */
package lib.biz.core.net.car;

import com.rallenex.biz_apollo.bo.Car;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The user's cars. Query: is_default, car_group_name, wx_deduct_flag.
 */
public interface CarApi {

    /**
     * The relative path resolves against the Retrofit base URL, and each map entry becomes a query
     * parameter.
     */
    @GET("cars")
    Observable<Response<ArrayList<Car>>> getCarList(@QueryMap Map<String, String> params);
}
