package core.net.pay.api.auth;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The password step of opening password-free payment. */
public interface PayPasswordApi {

    /** Checks the open application (apply_no) before the pay password authorises it: biz_type, limit. */
    @FormUrlEncoded
    @POST("wallet/free_pwd/verify")
    Call<ApiResponse> verifyPassword(@FieldMap Map<String, String> params);
}
