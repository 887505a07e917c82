package lib.sdk.net.api.bind;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Check before adding another bank card.
 */
public interface BindCardApi {

    /** Whether the user may add a card and whether a pay password is set (status). */
    @FormUrlEncoded
    @POST("wallet/card/check_bind")
    Call<ApiResponse> checkBindCard(@FieldMap Map<String, String> params);
}
