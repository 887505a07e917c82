/*
 * One GET for parkings around a coordinate; the answer stays a raw JsonArray, which the caller
 * must parse.
 */
package core.base.parking.api.park;

import com.google.gson.JsonArray;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Parks near a point. Query: lon, lat, radius (m), limit[, opening_type].
 */
public interface ParkServiceApi {

    /**
     * Every query value must be a String, so numbers such as radius and limit are formatted by the
     * caller.
     */
    @GET("parkings/nearby")
    Observable<Response<JsonArray>> searchParksByRadius(@QueryMap Map<String, String> params);
}
