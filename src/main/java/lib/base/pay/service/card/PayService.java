/*
 * Retrofit interface with one form-encoded POST to wallet/card/bind; every entry of params is sent
 * as a form field.
 */
package lib.base.pay.service.card;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Finishes binding a card whose SMS check passed (bank_card_id) with the new password's auth_code. */
public interface PayService {
    @FormUrlEncoded
    @POST("wallet/card/bind")
    Call<ApiResponse> bindBankCard(@FieldMap Map<String, String> params);
}
