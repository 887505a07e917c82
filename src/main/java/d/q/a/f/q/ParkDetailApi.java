/*
 * Retrofit declarations. Because the return type is wrapped in Response, non-2xx answers arrive in
 * onNext as unsuccessful Responses, so callers check isSuccessful, as SearchSuccessCallback does.
 */
package d.q.a.f.q;

import io.reactivex.Observable;
import lib.common.api.model.ParkInfo;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/** One parking's detail: spaces now, hours, price, tags, phones and pictures. */
public interface ParkDetailApi {

    /**
     * parkingId is placed into the path, which Retrofit URL-encodes.
     */
    @GET("parkings/{parking_id}/detail")
    Observable<Response<ParkInfo>> getParkDetail(@Path("parking_id") String parkingId);

    /** Parks by name in a region: parking_name, region_id, page_size. */
    @GET("parkings/search")
    Observable<Response<java.util.List<ParkInfo>>> searchParks(@QueryMap java.util.Map<String, String> params);
}
