/*
 * Declares the Retrofit calls for a comment list. queryComments fetches the first page from
 * user/comments with user_id plus any extra query parameters, and queryCommentsByUrl requests a
 * full page URL as given and appends user_id to it again.
 */
package app.sdk.base.core.comment;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import lib.topic.data.model.Comment;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 我的评价（评论）接口：第一页按参数，后续页按上一页 Link 给的地址；userId 为空时是当前登录用户
 */
public interface CommentService {

    @GET("user/comments")
    Observable<Response<List<Comment>>> queryComments(@Query("user_id") String userId, @QueryMap Map<String, String> params);

    @GET
    Observable<Response<List<Comment>>> queryCommentsByUrl(@Url String url, @Query("user_id") String userId);
}
