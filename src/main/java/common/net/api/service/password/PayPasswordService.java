package common.net.api.service.password;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Pay password calls.
 */
public interface PayPasswordService {

    /** Whether a pay password is set (status 1 = set). */
    @FormUrlEncoded
    @POST("wallet/password/status")
    Call<ApiResponse> checkPayPassword(@FieldMap Map<String, String> params);

    /** Checks the pay password (password). */
    @FormUrlEncoded
    @POST("wallet/password/verify")
    Call<ApiResponse> verifyPayPassword(@FieldMap Map<String, String> params);
}
