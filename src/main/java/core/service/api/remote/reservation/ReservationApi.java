package core.service.api.remote.reservation;

import core.service.api.model.ReservationOrder;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Reservation payment endpoints.
 */
public interface ReservationApi {

    /** The paid reservation a fee belongs to. */
    @GET("reservations/fees/{fee_id}")
    Observable<Response<ReservationOrder>> getFeeDetail(@Path("fee_id") String feeId);
}
