package modules.sdk.data.api.order;

import java.util.ArrayList;
import java.util.Map;

import core.sdk.api.model.OrderDetailResponse;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Order endpoints: the user's paid orders and the payment record of one order.
 */
public interface OrderService {

    /**
     * Reports that a paid order is being viewed and returns its payment record (pay time, pay
     * type, paid amount). Fields: order_id, order_source.
     */
    @FormUrlEncoded
    @POST("orders/report")
    Observable<Response<OrderDetailResponse.OrderDetail>> reportOrder(@FieldMap Map<String, String> params);

    /**
     * The user's paid orders, newest first. Query: page_limit, order_types (comma separated),
     * order_source, section, invoice_id, can_invoice, cursor. The next page is in the Link header.
     */
    @GET("orders")
    Observable<Response<ArrayList<OrderDetailResponse>>> getOrders(@QueryMap Map<String, String> params);

    /** A next page, by the link of the previous response. */
    @GET
    Observable<Response<ArrayList<OrderDetailResponse>>> getOrdersByUrl(@Url String url);

    /** The user's coupons usable for a parking / arrearage order (the token as "token ..."). */
    @GET("coupons/available")
    io.reactivex.Observable<retrofit2.Response<java.util.ArrayList<app.base.data.model.Coupon>>> getAvailableCoupons(
            @retrofit2.http.QueryMap java.util.Map<String, String> params, @retrofit2.http.Header("Authorization") String token);

    /** A self-pay order by parking_fee_id or merge_arrearage_order_id. */
    @GET("self_pay_orders")
    io.reactivex.Observable<retrofit2.Response<okhttp3.ResponseBody>> queryOrder(@retrofit2.http.QueryMap java.util.Map<String, Object> params);
}
