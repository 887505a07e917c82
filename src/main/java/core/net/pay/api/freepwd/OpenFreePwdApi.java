package core.net.pay.api.freepwd;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Opening password-free payment. */
public interface OpenFreePwdApi {

    /** Applies to open it (a bound card and a pay password first): apply_no, biz_type, limit for the password step. */
    @FormUrlEncoded
    @POST("wallet/free_pwd/open")
    Call<ApiResponse> openFreePwd(@FieldMap Map<String, String> params);
}
