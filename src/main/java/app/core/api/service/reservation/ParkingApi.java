/*
 * Retrofit endpoints for reservation parkings; both return the full Response so callers can check
 * the status before reading the body.
 */
package app.core.api.service.reservation;

import java.util.List;
import java.util.Map;

import app.core.api.model.Parking;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Reservation parkings: search around a point, and the parking the user has selected.
 */
public interface ParkingApi {

    /**
     * Object values allow numbers and booleans in the map; each is sent in its string form.
     */
    @GET("reservation/parkings")
    Observable<Response<List<Parking>>> searchParkings(@QueryMap Map<String, Object> params);

    @GET("reservation/selected_parking")
    Observable<Response<Parking>> getSelectedParking(@QueryMap Map<String, String> params);
}
