/*
 * Retrofit interface for the bank's SMS code when binding a card. Both calls post form fields
 * built by the caller and return a Call that the caller must execute or enqueue.
 */
package modules.sdk.wallet.api.bankcard;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The bank's SMS code of a card bind: check it (bank_card_id, serie_no, captcha -> status) or have it sent again. */
public interface VerifyCodeApi {
    /**
     * FieldMap only works on a FormUrlEncoded request; the map's keys become the form field names.
     */
    @FormUrlEncoded
    @POST("wallet/card/confirm_bind")
    Call<ApiResponse> verifySmsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("wallet/card/resend_code")
    Call<ApiResponse> resendSmsCode(@FieldMap Map<String, String> params);
}
