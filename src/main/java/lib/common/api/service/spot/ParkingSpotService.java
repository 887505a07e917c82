/*
 * Builds the nearby-parking request from the screen's arguments. It drops empty optional values
 * and returns Retrofit's Observable from the shared app Retrofit. Nothing is sent until a
 * subscriber subscribes. Because the reply is wrapped in Response, error status codes also arrive
 * as items rather than as errors.
 */
package lib.common.api.service.spot;

import core.app.util.AppUtils;
import lib.common.api.model.ParkInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Parkings near a point, on the app's server, nearest first. The call returns an Observable of
 * the server's response; the screens pick the schedulers.
 */
public class ParkingSpotService {

    /** The endpoint behind this service. */
    public interface Api {

        /** Query: lon, lat, radius (metres), keyword and limit (optional). */
        @GET("parkings/nearby")
        Observable<Response<List<ParkInfo>>> getNearbyParkings(@QueryMap Map<String, String> params);
    }

    /**
     * The parkings within radius metres of (lon, lat), nearest first, whose name or address holds
     * keyword (null: any), at most limit of them (null: all).
     */
    public Observable<Response<List<ParkInfo>>> queryNearbyParkings(String lon, String lat, String keyword,
                                                                    String radius, String limit) {
        Map<String, String> params = new HashMap<>();
        // lon, lat and radius are always put; Retrofit rejects a null value in a QueryMap, so
        // callers must pass all three.
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("radius", radius);
        // An empty keyword is treated like null and left out of the query.
        if (keyword != null && keyword.length() > 0) {
            params.put("keyword", keyword);
        }
        // An empty limit is left out, so the server applies no limit.
        if (limit != null && limit.length() > 0) {
            params.put("limit", limit);
        }
        // Creates the API proxy on each call from the shared Retrofit instance.
        return AppUtils.getRetrofit().create(Api.class).getNearbyParkings(params);
    }
}
