/*
 * Declares the Retrofit endpoint that fetches one bought month card of a parking. It returns the
 * whole HTTP response, so callers can check the status before reading the BoughtService body.
 */
package app.apollo.api.service.monthcard;

import com.rallenex.biz_apollo.bo.BoughtService;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/** One bought month card (service record) of a parking; query car_id, plate_color (optional). */
public interface MonthCardApi {
    /**
     * Both path segments are filled from the arguments, and each map entry becomes a query pair,
     * so an empty map sends no query at all.
     */
    @GET("parkings/{parking_id}/bought_services/{service_record_id}")
    Observable<Response<BoughtService>> getServiceRecord(@Path("parking_id") String parkingId,
                                                         @Path("service_record_id") String serviceRecordId,
                                                         @QueryMap Map<String, String> params);
}
