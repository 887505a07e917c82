package core.service.api.remote.reservation;

import java.util.ArrayList;
import java.util.Map;

import core.service.api.model.ReservationOrder;
import io.reactivex.Observable;
import lib.biz.core.model.Coupon;
import lib.biz.core.model.ReservationConfig;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Reservation payment endpoints.
 */
public interface ReservationApi {

    /** The paid reservation a fee belongs to. */
    @GET("reservations/fees/{fee_id}")
    Observable<Response<ReservationOrder>> getFeeDetail(@Path("fee_id") String feeId);

    /** What a parking offers for reservation. */
    @GET("reservations/parkings/{parking_id}/info")
    Observable<Response<ReservationConfig.ReservationInfo>> getReservationInfo(@Path("parking_id") String parkingId);

    /** A reservation order, unpaid, with the pay app's link (paid at once when nothing is to pay). */
    @FormUrlEncoded
    @POST("reservations/orders")
    Observable<Response<ReservationOrder>> createOrder(@FieldMap Map<String, Object> params);

    /** A reservation order and whether it is paid. */
    @GET("reservations/orders/{order_id}")
    Observable<Response<ReservationOrder>> getOrder(@Path("order_id") String orderId);

    /** The user's coupons for a reservation. Query: parking_id, amount (yuan). */
    @GET("reservations/coupons")
    Observable<Response<ArrayList<Coupon>>> getCoupons(@QueryMap Map<String, String> params);
}
