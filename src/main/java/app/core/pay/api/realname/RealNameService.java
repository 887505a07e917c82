package app.core.pay.api.realname;

import java.util.Map;

import common.net.api.model.response.ApiResponse;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Real-name calls of the wallet. */
public interface RealNameService {

    /** Closes the real-name information of the car certification that blocks opening the wallet. */
    @FormUrlEncoded
    @POST("wallet/real_name/close")
    Call<ApiResponse> closeRealNameAuth(@FieldMap Map<String, String> params);
}
