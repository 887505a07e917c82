/*
 * Wraps a Retrofit interface for month-card pay orders: createOrder posts the order form for a
 * parking, and checkPayResult reads a pay order by id. Both return an Observable of the raw
 * Response, so callers can see the HTTP code. Each call builds its Api from the shared Retrofit of
 * AppUtils, and nothing is kept between calls, so the two can be used in any order.
 */
package core.biz.apollo.service.pay;

import com.rallenex.biz_apollo.bo.PayCardOrder;

import core.app.util.AppUtils;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Orders of Apollo in-road month cards: placing one (its pay link comes back) and its pay state.
 */
public class PayService {

    /**
     * Paths are relative to the base URL of the Retrofit that AppUtils returns.
     */
    public interface Api {
        /** Fields: service_product_id, car_id, plate_color, effect_date, pay_type, submit=true. */
        @FormUrlEncoded
        @POST("parkings/{parking_id}/month_card_orders")
        Observable<Response<PayCardOrder>> createOrder(@Path("parking_id") String parkingId, @FieldMap Map<String, String> fields);

        /**
         * reflash is sent as a query parameter exactly as given; a null value leaves it out of the
         * URL.
         */
        @GET("month_card_pay_orders/{order_id}")
        Observable<Response<PayCardOrder>> checkPayResult(@Path("order_id") String orderId, @Query("reflash") String reflash);
    }

    private Api api() {
        // A new proxy is made on every call, so it always follows whatever Retrofit AppUtils
        // returns at that moment.
        return AppUtils.getRetrofit().create(Api.class);
    }

    public Observable<Response<PayCardOrder>> createOrder(String parkingId, Map<String, String> fields) {
        return api().createOrder(parkingId, fields);
    }

    /** The order as the server has it now (reflash "true": ask the pay channel again). */
    public Observable<Response<PayCardOrder>> checkPayResult(String orderId, String reflash) {
        return api().checkPayResult(orderId, reflash);
    }
}
