/*
 * Retrofit endpoint listing charging stations around a point.
 */
package lib.core.data.api.charging;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import lib.core.data.model.ChargingStation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Charging stations within radius metres of lon/lat (optional limit and charging_station_name).
 */
public interface ChargingStationService {

    /**
     * The map values may be of any type, and Retrofit sends each one as its string form.
     */
    @GET("charging_stations")
    Observable<Response<List<ChargingStation>>> getChargingStations(@QueryMap Map<String, Object> params);
}
