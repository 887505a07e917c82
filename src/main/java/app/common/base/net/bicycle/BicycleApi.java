/*
 * Retrofit endpoints for the bike map, listing shared bikes and bike parking points near a point;
 * both return the full Response.
 */
package app.common.base.net.bicycle;

import java.util.List;
import java.util.Map;

import app.common.base.model.Bicycle;
import app.common.base.model.ParkingPoint;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Shared bikes and bike parking points around center_lon / center_lat (optional company_id).
 */
public interface BicycleApi {

    /**
     * Object values let numbers go into the map as they are; Retrofit sends each value in its
     * string form.
     */
    @GET("bicycles")
    Observable<Response<List<Bicycle>>> getBicycleList(@QueryMap Map<String, Object> params);

    @GET("bicycle/parking_points")
    Observable<Response<List<ParkingPoint>>> getParkingPoints(@QueryMap Map<String, String> params);
}
