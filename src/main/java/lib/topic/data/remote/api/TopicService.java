/*
 * Declares the Retrofit calls of the topic pages. Each method returns an unexecuted Call that the
 * caller runs or enqueues. Paths resolve against the base URL of whichever Retrofit instance
 * creates the service. Topic lists, details, viewpoints, supporters and comments are read with
 * GET. Taking a side, commenting and visit reports are form-encoded POSTs, so their @FieldMap
 * entries travel as form fields.
 */
package lib.topic.data.remote.api;

import core.common.data.model.Topic;

import java.util.List;
import java.util.Map;

import lib.topic.data.model.Comment;
import lib.topic.data.model.QueueStatus;
import lib.topic.data.model.Supporter;
import lib.topic.data.model.TopicDetail;
import lib.topic.data.model.Viewpoint;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import shared.biz.community.model.QueueupResponse;

/**
 * PK 话题接口：话题列表和详情、立场与支持者、站队、评论、浏览上报
 */
public interface TopicService {

    @GET("topics")
    Call<List<Topic>> getTopics(@QueryMap Map<String, Object> params);

    @GET
    Call<List<Topic>> getTopicsByUrl(@Url String url);

    @GET("topics/{id}")
    Call<TopicDetail> getTopic(@Path("id") String topicId, @QueryMap Map<String, Object> params);

    @GET("topics/{id}/viewpoints")
    Call<List<Viewpoint>> getViewpoints(@Path("id") String topicId);

    @GET("viewpoints/{id}/supporters")
    Call<List<Supporter>> getSupporters(@Path("id") String viewpointId, @Query("limit") int limit);

    /** The signed-in user's side in the topic; 404 while they have none. */
    @GET("topics/{id}/queueup")
    Call<QueueStatus> getQueueupStatus(@Path("id") String topicId);

    /**
     * Same endpoint as getQueueupStatus, but the body is read into the shared QueueupResponse
     * model instead.
     */
    @GET("topics/{id}/queueup")
    Call<QueueupResponse> queryQueueup(@Path("id") String topicId);

    /** Takes a side (form: gravatar, nickname); 409 already_existed when the user has one. */
    @FormUrlEncoded
    @POST("topics/{id}/viewpoints/{viewpoint_id}/queueup")
    Call<ResponseBody> queueup(@Path("id") String topicId, @Path("viewpoint_id") String viewpointId, @FieldMap Map<String, String> params);

    /**
     * Retrofit leaves out a null cursor, so a first page can be asked for with page_num and
     * page_size alone.
     */
    @GET("topics/{id}/comments")
    Call<List<Comment>> getComments(@Path("id") String topicId, @Query("page_num") int pageNum, @Query("page_size") int pageSize, @Query("cursor") String cursor);

    @FormUrlEncoded
    @POST("topics/{id}/comments")
    Call<Comment> postComment(@Path("id") String topicId, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("topics/visits")
    Call<ResponseBody> reportVisit(@FieldMap Map<String, String> params);
}
