/*
 * Retrofit endpoint that returns one comment's details; only the body is emitted, so an HTTP error
 * reaches the subscriber as onError.
 */
package app.biz.common.data.comment;

import io.reactivex.Observable;
import lib.topic.data.model.Comment;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 一条评论的详情；fields 为空时取全部字段
 */
public interface CommentApi {

    @GET("comments/{id}")
    Observable<Comment> getCommentDetail(@Path("id") String commentId, @Query("fields") String fields);
}
