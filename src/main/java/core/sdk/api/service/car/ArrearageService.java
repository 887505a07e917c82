/*
 * Builds the car, identity and arrears requests for the screens: each public method turns its
 * arguments into a query or form map and hands it to a Retrofit interface made from the Retrofit
 * that AppUtils returns. Nothing is sent until an Observable is subscribed, and because results
 * are wrapped in Response, an HTTP error arrives as a Response carrying its code while a network
 * failure arrives as onError.
 */
package core.sdk.api.service.car;

import com.rallenex.biz_apollo.bo.Car;
import com.rallenex.biz_apollo.bo.CarGroup;

import core.app.util.AppUtils;
import core.biz.apollo.model.CarIdentityStatus;
import core.sdk.api.model.ArrearageSummary;
import internal.core.data.model.CarIdentity;
import modules.sdk.data.api.car.CarService;
import modules.sdk.data.model.CarIdentityInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The user's cars, their identity state and the user's arrears, on the app's server. Each call
 * returns an Observable of the server's response; the screens pick the schedulers.
 * <p>
 * The car list is asked for by several names (queryCarList, queryCars, loadCars, getCars); they
 * are one request: the cars of a car group (null: every group) and whether the default group is
 * meant.
 */
public class ArrearageService {

    /** The endpoints behind this service. */
    public interface Api {

        /** The user's cars. Query: car_group_name (optional), is_default. */
        @GET("cars")
        Observable<Response<List<Car>>> getCars(@QueryMap Map<String, String> params);

        /** The user's car groups (the server makes the default one on first demand). */
        @GET("car_groups")
        Observable<Response<List<CarGroup>>> getCarGroups();

        /** Adds a car to the user's cars. Fields: car_id (plate), plate_color, car_group_id (optional). */
        @FormUrlEncoded
        @POST("cars")
        Observable<Response<Car>> addCar(@FieldMap Map<String, String> fields);

        /** Whether the user's vehicle identity is verified. */
        @GET("cars/identity/status")
        Observable<Response<CarIdentityStatus>> getIdentityStatus();

        /**
         * Same endpoint as getIdentityStatus, but the body is read as CarIdentity; callers pick
         * the type they need.
         */
        @GET("cars/identity/status")
        Observable<Response<CarIdentity>> getIdentity();

        /** The user's unpaid in-road parking. */
        @GET("arrearages/summary")
        Observable<Response<ArrearageSummary>> getArrearageSummary();
    }

    /**
     * Creates the Api proxy anew on every call from the Retrofit that AppUtils returns, so each
     * request uses whatever that method gives at the time.
     */
    private Api api() {
        return AppUtils.getRetrofit().create(Api.class);
    }

    /** The cars of a car group (null: all groups); isDefault: the user's default group. */
    public Observable<Response<List<Car>>> queryCarList(String carGroupName, boolean isDefault) {
        // An empty or null group name leaves car_group_name out, e.g. queryCarList(null, true)
        // sends only is_default=true; is_default is always sent as "true" or "false".
        Map<String, String> params = new HashMap<>(2);
        if (carGroupName != null && carGroupName.length() > 0) {
            params.put("car_group_name", carGroupName);
        }
        params.put("is_default", String.valueOf(isDefault));
        return api().getCars(params);
    }

    public Observable<Response<List<Car>>> queryCars(String carGroupName, boolean isDefault) {
        return queryCarList(carGroupName, isDefault);
    }

    public Observable<Response<List<Car>>> getCarList(String carGroupName, boolean isDefault) {
        return queryCarList(carGroupName, isDefault);
    }

    public Observable<Response<List<Car>>> loadCars(String carGroupName, boolean isDefault) {
        return queryCarList(carGroupName, isDefault);
    }

    public Observable<Response<List<Car>>> getCars(String carGroupName, boolean isDefault) {
        return queryCarList(carGroupName, isDefault);
    }

    /** The user's car groups: the add-car screens take the default group's id from them. */
    public Observable<Response<List<CarGroup>>> getCarList() {
        return api().getCarGroups();
    }

    /** The identity (auth) status of one car. */
    public Observable<Response<CarIdentityInfo>> checkAuth(String carId, int plateColor) {
        // Goes through CarService rather than Api; the plate colour travels as its decimal text,
        // e.g. 1 becomes "1".
        Map<String, String> params = new HashMap<>(2);
        params.put("car_id", carId);
        params.put("plate_color", String.valueOf(plateColor));
        return AppUtils.getRetrofit().create(CarService.class).getCarIdentity(params);
    }

    /** Adds a plate with its colour to the user's cars (carGroupId null: the default group). */
    public Observable<Response<Car>> addCar(String carId, String carGroupId, int plateColor) {
        // car_id and plate_color are always sent, car_group_id only when non-empty, so addCar(id,
        // null, 2) sends two fields and leaves the group to the server.
        Map<String, String> fields = new HashMap<>(3);
        fields.put("car_id", carId);
        fields.put("plate_color", String.valueOf(plateColor));
        if (carGroupId != null && carGroupId.length() > 0) {
            fields.put("car_group_id", carGroupId);
        }
        return api().addCar(fields);
    }

    public Observable<Response<CarIdentityStatus>> queryIdentityStatus() {
        return api().getIdentityStatus();
    }

    /**
     * getCarIdentityStatus and getCarIdentity make the same request and read it as CarIdentity.
     */
    public Observable<Response<CarIdentity>> getCarIdentityStatus() {
        return api().getIdentity();
    }

    public Observable<Response<CarIdentity>> getCarIdentity() {
        return api().getIdentity();
    }

    /**
     * One request with no params; hasArrearage on the result tells whether any record is owed.
     */
    public Observable<Response<ArrearageSummary>> queryArrearage() {
        return api().getArrearageSummary();
    }
}
