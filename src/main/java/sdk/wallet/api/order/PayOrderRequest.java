/*
 * Two form POSTs used by the cashier, each taking a field map and returning a generic ApiResponse
 * Call: one reads the order and the other pays it.
 */
package sdk.wallet.api.order;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The cashier's pay order: its info (pay_order_id, amount, subject, pay_type) and the payment (pay_way, bank_card_id, password). */
public interface PayOrderRequest {

    @FormUrlEncoded
    @POST("wallet/pay_order/info")
    Call<ApiResponse> getOrderInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("wallet/pay_order/pay")
    Call<ApiResponse> withQuery(@FieldMap Map<String, Object> params);
}
