/*
 * Form POST for the wallet's real-name state, taking fields as a map and returning a generic
 * ApiResponse Call.
 */
package sdk.wallet.api.identity;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The wallet's real-name state: real_name, cert_no, identity_status. */
public interface IdentityQueryApi {

    @FormUrlEncoded
    @POST("wallet/real_name")
    Call<ApiResponse> withBody(@FieldMap Map<String, Object> params);
}
