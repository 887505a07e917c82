package internal.core.service.common.recommend;

import internal.core.service.model.RecommendInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The article recommended on the home page, and the record of taps on it.
 */
public interface RecommendApi {

    /** Query: phone_id (optional). */
    @GET("recommends/current")
    Call<RecommendInfo> getRecommend(@QueryMap Map<String, String> params);

    /** Records a tap on the article from a device. */
    @FormUrlEncoded
    @POST("recommends/{id}/clicks")
    Call<Void> reportClick(@Path("id") String id, @Field("phone_id") String phoneId);
}
