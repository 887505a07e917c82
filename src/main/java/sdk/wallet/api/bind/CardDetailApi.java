/*
 * Form POST to the card bind check, taking any fields as a map and returning a generic ApiResponse
 * through a Retrofit Call.
 */
package sdk.wallet.api.bind;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Whether a card may be added (identity on file; status 1 = pay password set). */
public interface CardDetailApi {

    @FormUrlEncoded
    @POST("wallet/card/check_bind")
    Call<ApiResponse> withBody(@FieldMap Map<String, Object> params);
}
