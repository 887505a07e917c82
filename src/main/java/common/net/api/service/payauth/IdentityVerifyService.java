package common.net.api.service.payauth;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Identity check of the find-password flow.
 */
public interface IdentityVerifyService {

    /** Checks the ID number against the wallet owner: temp_code for the next step. */
    @FormUrlEncoded
    @POST("wallet/password/find/verify_identity")
    Call<ApiResponse> verifyIdentity(@FieldMap Map<String, String> params);
}
