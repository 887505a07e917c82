package core.common.api.service.order;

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

/**
 * Endpoints of one paid order: its detail, its view record and its refunds. All take order_id
 * and order_source.
 */
public interface OrderDetailApi {

    /** The refunds of an order, as the server's JSON objects; RefundAdapter reads them as RefundRecord. */
    @GET("orders/refunds")
    Observable<Response<ArrayList>> getRefundList(@QueryMap Map<String, String> params);

    /** The refunds of an order (the month-card screen's name for the same list). */
    @GET("orders/refunds")
    Observable<Response<ArrayList>> queryRefundRecords(@QueryMap Map<String, String> params);

    /** The detail of an order. */
    @GET("orders/detail")
    Observable<Response<OrderDetailResponse.OrderDetail>> getOrderDetail(@QueryMap Map<String, String> params);

    /** Records that the user opened an order; returns the order's detail. */
    @FormUrlEncoded
    @POST("orders/records")
    Observable<Response<OrderDetailResponse.OrderDetail>> addOrderRecord(@FieldMap Map<String, String> params);
}
