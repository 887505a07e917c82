/*
 * Retrofit endpoints for the user's cars and their identity state, each returning an Observable of
 * the raw Response. Some routes are declared twice: cars/identity/status maps to CarIdentityInfo
 * or to CarIdentityStatus, and cars is reached through getCars or queryCars. Callers pick the
 * model they need while the request stays the same. The default-car route fixes is_default=true in
 * its path, so it takes no query map. addCar sends the colour as an int field, while
 * updatePlateColor takes it as text in its field map.
 */
package core.common.api.service.car;

import java.util.ArrayList;
import java.util.Map;

import com.rallenex.biz_apollo.bo.Car;

import core.biz.apollo.model.CarIdentityStatus;
import core.common.api.model.PlateColorResponse;
import io.reactivex.Observable;
import modules.sdk.data.model.CarIdentityInfo;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The user's cars and their identity (certification) state.
 */
public interface PlateColorApi {

    /** Identity state of one plate. Query: car_id (plate number), plate_color. */
    @GET("cars/identity")
    Observable<Response<PlateColorResponse>> queryPlateStatus(@QueryMap Map<String, String> params);

    /** The identity state of the user's cars taken together. */
    @GET("cars/identity/status")
    Observable<Response<CarIdentityInfo>> getCarStatus();

    /** The identity state of the user's cars taken together. */
    @GET("cars/identity/status")
    Observable<Response<CarIdentityStatus>> queryIdentityStatus();

    /** The user's cars. Query: is_default, car_group_name. */
    @GET("cars")
    Observable<Response<ArrayList<Car>>> getCars(@QueryMap Map<String, String> params);

    /**
     * Same route and query handling as getCars; both parse the body as a list of Car.
     */
    @GET("cars")
    Observable<Response<ArrayList<Car>>> queryCars(@QueryMap Map<String, String> params);

    /** Adds a car to the user's cars. */
    @FormUrlEncoded
    @POST("cars")
    Observable<Response<Car>> addCar(@Field("car_id") String plateNumber, @Field("plate_color") int plateColor);

    /** Corrects the colour of the user's saved car of that plate. Fields: car_id, plate_color. */
    @FormUrlEncoded
    @PUT("cars/plate_color")
    Observable<Response<Car>> updatePlateColor(@FieldMap Map<String, String> fields);

    /** The user's default car (a list of at most one). */
    @GET("cars?is_default=true")
    Observable<Response<java.util.List<Car>>> getDefaultCar();
}
