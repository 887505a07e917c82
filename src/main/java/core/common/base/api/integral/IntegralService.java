/*
 * Retrofit endpoints for the points mall and a user's points history. Each returns an Observable
 * of the raw Response, so the caller can read the Link header that leads to the next page. The
 * first page goes by path and query map; each later page passes that full link to the @Url method.
 */
package core.common.base.api.integral;

import core.common.base.model.IntegralRecord;
import core.common.base.model.MallGoods;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 积分接口：城市的积分商城商品、用户的积分获得记录；后续页按上一页 Link 给的地址
 */
public interface IntegralService {

    @GET("points/goods")
    Observable<Response<ArrayList<MallGoods>>> getMallGoods(@QueryMap Map<String, String> params);

    @GET
    Observable<Response<ArrayList<MallGoods>>> getMallGoodsByUrl(@Url String url);

    @GET("users/{user_id}/points/records")
    Observable<Response<ArrayList<IntegralRecord>>> getIntegralRecords(@Path("user_id") String userId, @QueryMap Map<String, String> params);

    /**
     * The link replaces the whole path, so the user id and filters must already be in it.
     */
    @GET
    Observable<Response<ArrayList<IntegralRecord>>> getIntegralRecordsByUrl(@Url String url);
}
