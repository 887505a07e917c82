/*
 * Comment calls of the topic screens. Each method builds its request on a TopicService and
 * enqueues it, so the caller gets nothing back and the answer comes to the callback.
 */
package shared.biz.community.data.repository;

import core.app.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import lib.topic.data.model.Comment;
import lib.topic.data.remote.api.TopicService;
import retrofit2.Callback;
import shared.biz.community.model.QueueupResponse;

/**
 * 评论的数据来源：话题评论分页、站队查询、发评论
 */
public class CommentRepository {

    public void fetchComments(String topicId, int pageNum, int pageSize, String cursor, Callback<List<Comment>> callback) {
        service().getComments(topicId, pageNum, pageSize, cursor).enqueue(callback);
    }

    public void queryQueueup(String topicId, Callback<QueueupResponse> callback) {
        service().queryQueueup(topicId).enqueue(callback);
    }

    public void postComment(String topicId, String topicTitle, String content, String viewpointId,
                            String userId, String deviceId, Callback<Comment> callback) {
        // The topic id goes in the path; these five values are sent as named fields.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("title", topicTitle);
        fields.put("content", content);
        fields.put("viewpoint_id", viewpointId);
        fields.put("user_id", userId);
        fields.put("device_id", deviceId);
        service().postComment(topicId, fields).enqueue(callback);
    }

    /**
     * A TopicService is created from the shared Retrofit on every call instead of being kept.
     */
    private static TopicService service() {
        return AppUtils.getRetrofit().create(TopicService.class);
    }
}
