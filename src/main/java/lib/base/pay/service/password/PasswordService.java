/*
 * Both Retrofit methods post the same form fields to wallet/password/set. They differ only in the
 * reply type they decode into: BaseResult or its base class ApiResponse.
 */
package lib.base.pay.service.password;

import lib.base.pay.model.result.BaseResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Sets the pay password (password; old_password or temp_code when one is set): auth_code. */
public interface PasswordService {
    @FormUrlEncoded
    @POST("wallet/password/set")
    Call<BaseResult> submitPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("wallet/password/set")
    Call<common.net.api.model.response.ApiResponse> setPassword(@FieldMap Map<String, String> params);
}
