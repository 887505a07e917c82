package core.common.api.service.car;

import java.util.Map;

import common.net.api.model.response.ApiResponse;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * 车辆认证接口（签名参数，签名响应）
 */
public interface CarIdentityApi {

    /**
     * 车辆类型列表，数据项 "car_type"
     */
    @GET("car/types")
    Call<ApiResponse> queryCarTypes(@QueryMap Map<String, String> params);

    /**
     * 上传认证图片（type 1 为行驶证正面），数据项 "image_url"
     */
    @Multipart
    @POST("car/identity/images")
    Call<ApiResponse> uploadImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part image);

    /**
     * 提交车辆认证：车牌、车辆类型、行驶证图片与行驶证信息
     */
    @FormUrlEncoded
    @POST("car/identity")
    Call<ApiResponse> submitCarIdentity(@FieldMap Map<String, String> params);
}
