package app.sdk.user.api.service;

import java.util.List;

import app.parking.common.model.RegionItem;
import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;

/**
 * 用户资料接口
 */
public interface UserApi {

    /**
     * 可选区域列表
     */
    @GET("regions")
    Observable<Response<List<RegionItem>>> getRegions();

    /**
     * 修改当前用户的昵称与区域
     */
    @FormUrlEncoded
    @PUT("user/info")
    Observable<Response<Void>> modifyUserInfo(@Field("nickname") String nickname, @Field("region_id") String regionId);
}
