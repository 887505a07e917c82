package lib.sdk.net.api.card;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Bank card server calls: card check and bind application.
 */
public interface BankCardApi {

    /** Looks up a card number: bank_code, card_type, support_flag. */
    @FormUrlEncoded
    @POST("wallet/card/verify")
    Call<ApiResponse> verifyCard(@FieldMap Map<String, String> params);

    /** Applies to bind a card; the bank sends an SMS code (bank_card_id, serie_no). */
    @FormUrlEncoded
    @POST("wallet/card/apply_bind")
    Call<ApiResponse> applyBindCard(@FieldMap Map<String, String> params);
}
