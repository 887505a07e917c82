package core.payment.wallet.api.deduct;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Deduct (withholding) orders of the bill details.
 */
public interface PayAuthService {

    /** A deduct order (deduct_order_id). */
    @FormUrlEncoded
    @POST("wallet/deduct/query")
    Call<ApiResponse> queryDeductOrder(@FieldMap Map<String, String> params);

    /** Opening the wallet by a bank card: the bank's SMS code of the bind application. */
    @FormUrlEncoded
    @POST("wallet/card/confirm_open")
    Call<ApiResponse> verifySmsCode(@FieldMap Map<String, String> params);
}
