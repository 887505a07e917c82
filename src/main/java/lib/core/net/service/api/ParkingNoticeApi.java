package lib.core.net.service.api;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The parking notice of the signed-in user (e.g. a car still parked, a fee to pay), asked for
 * when the main screen opens.
 */
public interface ParkingNoticeApi {

    /**
     * Signed form (ApiRequestFactory.create). Signed reply fields: code, message, is_show,
     * notice.
     */
    @FormUrlEncoded
    @POST("parking/notice")
    Call<ApiResponse> fetchParkingNotice(@FieldMap Map<String, String> params);
}
