/*
 * Retrofit calls for news: a list query, a next-page query and a single-item fetch.
 */
package lib.common.data.remote.api;

import java.util.List;
import java.util.Map;

import lib.common.data.model.News;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 资讯接口：分页列表（首页按参数，后续页按上一页给的 cursor）和单条详情
 */
public interface NewsApi {

    @GET("news")
    Call<List<News>> getNewsList(@QueryMap Map<String, String> params);

    /**
     * Same path as getNewsList; only the cursor from the previous page is sent, with no other
     * parameters.
     */
    @GET("news")
    Call<List<News>> getNewsByPageToken(@Query("cursor") String pageToken);

    /**
     * Fetches one item by id, as the list page does for the item it reopened.
     */
    @GET("news/{id}")
    Call<News> getNewsDetail(@Path("id") String id);
}
