package core.payment.wallet.api.order;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Pay and refund orders of the bill details.
 */
public interface PayOrderService {

    /** A pay order (pay_order_id). */
    @FormUrlEncoded
    @POST("wallet/pay_order/query")
    Call<ApiResponse> queryPayOrder(@FieldMap Map<String, String> params);

    /** A refund (business_id). */
    @FormUrlEncoded
    @POST("wallet/refund/query")
    Call<ApiResponse> queryRefundOrder(@FieldMap Map<String, String> params);
}
