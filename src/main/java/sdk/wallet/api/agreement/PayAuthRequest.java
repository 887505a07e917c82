/*
 * Retrofit form POST for the cashier's agreement check; the fields come in as a map and the reply
 * is a generic ApiResponse.
 */
package sdk.wallet.api.agreement;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The cashier's agreement check: small_amount_open, small_amount_limit, agreement_valid. */
public interface PayAuthRequest {

    @FormUrlEncoded
    @POST("wallet/pay_auth/agreement")
    Call<ApiResponse> getAgreementInfo(@FieldMap Map<String, Object> params);
}
