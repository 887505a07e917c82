/*
 * Retrofit call that unbinds a wallet card; the params go form-encoded, and the Call comes back
 * unstarted for the caller to execute.
 */
package shared.pay.net.api.card;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Unbinds a card (bank_card_id) after the pay password. */
public interface CardService {
    @FormUrlEncoded
    @POST("wallet/card/unbind")
    Call<ApiResponse> unbindCard(@FieldMap Map<String, String> params);
}
