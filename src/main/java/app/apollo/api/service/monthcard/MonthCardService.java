/*
 * Builds the query for the user's bought month cards and passes it to a Retrofit interface created
 * on the service Retrofit. queryBoughtServices turns each non-empty argument into a query pair and
 * always sends valid_only. It returns the Observable without subscribing, so no request is made
 * until a caller subscribes.
 */
package app.apollo.api.service.monthcard;

import com.rallenex.biz_apollo.bo.BoughtService;

import core.app.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Month cards bought for the user's cars, on the app's server. Each call returns an Observable
 * of the server's response; the screens pick the schedulers. Lists with more pages carry a Link
 * header whose next URL holds a "cursor".
 */
public class MonthCardService {

    /** The endpoints behind this service. */
    public interface Api {

        /**
         * Bought month cards. Query: parking_id, car_id, plate_color (each optional), valid_only,
         * cursor (a later page).
         */
        @GET("user/bought_services")
        Observable<Response<List<BoughtService>>> getBoughtServices(@QueryMap Map<String, String> params);
    }

    /**
     * Creates a fresh Api proxy from AppUtils' service Retrofit on every call; the object caches
     * no proxy.
     */
    private Api api() {
        return AppUtils.getServiceRetrofit().create(Api.class);
    }

    /**
     * The month cards bought at a parking (null: all parkings), for a car (null: all the user's
     * cars), only the ones still valid when validOnly is set; pageToken null = the first page.
     */
    public Observable<Response<List<BoughtService>>> queryBoughtServices(String parkingId, String carId,
                                                                         String plateColor, boolean validOnly,
                                                                         String pageToken) {
        // Null and empty strings are treated alike: neither one adds its key, so a parkingId of ""
        // queries all parkings, just as null does.
        Map<String, String> params = new HashMap<>();
        if (parkingId != null && parkingId.length() > 0) {
            params.put("parking_id", parkingId);
        }
        if (carId != null && carId.length() > 0) {
            params.put("car_id", carId);
        }
        if (plateColor != null && plateColor.length() > 0) {
            params.put("plate_color", plateColor);
        }
        // valid_only is sent on every request as "true" or "false", so the server's own default
        // never applies.
        params.put("valid_only", String.valueOf(validOnly));
        // A first-page request leaves cursor out; a pageToken of "abc" sends cursor=abc.
        if (pageToken != null && pageToken.length() > 0) {
            params.put("cursor", pageToken);
        }
        return api().getBoughtServices(params);
    }
}
