/*
 * Retrofit declaration of the form-encoded POST for one card's detail; the caller builds the field
 * map and enqueues or executes the returned Call.
 */
package app.core.pay.api.card;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** One card's detail (bank_card_id): bank_card, bank phone (masked), single and daily limits (fen). */
public interface BankCardService {
    @FormUrlEncoded
    @POST("wallet/card/detail")
    Call<ApiResponse> getBankCardDetail(@FieldMap Map<String, String> params);
}
