/*
 * Form POST that lists the wallet's cards, taking fields as a map and returning a generic
 * ApiResponse Call.
 */
package sdk.wallet.api.card;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The wallet's bank cards (bank_cards). */
public interface BankCardListApi {

    @FormUrlEncoded
    @POST("wallet/cards")
    Call<ApiResponse> withQuery(@FieldMap Map<String, Object> params);
}
