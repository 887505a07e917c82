package shared.biz.apollo.repository.parking;

import com.rallenex.biz_apollo.bo.ParkingDetail;

import internal.core.data.model.CarParkingState;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Parkings on the app's server. Lists that have more pages carry a Link header whose next URL
 * holds a "cursor" (or is followed as it is).
 */
public interface ParkingApi {

    /**
     * Parkings near a point. Query: lon, lat, radius (m), page_size, page_num, area_type, city,
     * is_monthcard (only parkings that sell month cards), opening_type, limit.
     */
    @GET("parkings/nearby")
    Observable<Response<ArrayList<ParkingDetail>>> getNearbyParkings(@QueryMap Map<String, String> params);

    /** A later page of nearby parkings. */
    @GET("parkings/nearby")
    Observable<Response<ArrayList<ParkingDetail>>> getNearbyNextPage(@Query("cursor") String cursor);

    /**
     * Parkings by name. Query: parking_name, region_id (city code), page_num, page_size,
     * area_type, is_monthcard.
     */
    @GET("parkings/search")
    Observable<Response<ArrayList<ParkingDetail>>> searchParkings(@QueryMap Map<String, String> params);

    /** A later page of a search. */
    @GET("parkings/search")
    Observable<Response<ArrayList<ParkingDetail>>> getSearchNextPage(@Query("cursor") String cursor);

    /** Parkings. Query: area_type, parking_ids, lon, lat, page_num, page_size. */
    @GET("parkings")
    Observable<Response<ArrayList<ParkingDetail>>> getParkingList(@QueryMap Map<String, String> params);

    /** The next page of a parking list, by the URL of its Link header. */
    @GET
    Observable<Response<ArrayList<ParkingDetail>>> getParkingListByUrl(@Url String url);

    /** Where a car is parked now (the home car bar's state). Query: car_id, plate_color[, city]. */
    @GET("cars/parking_state")
    Call<CarParkingState> queryParkingInfo(@QueryMap Map<String, String> params);

    /** A shared parking's detail. */
    @GET("shared_parkings/{parking_id}")
    Observable<Response<core.common.data.model.Parking>> getParkingDetail(@retrofit2.http.Path("parking_id") String parkingId);
}
