/*
 * Each method builds the call on a TopicService and enqueues it, so results arrive asynchronously
 * in the given callback. The repository keeps no state between calls.
 */
package lib.topic.data.remote.api;

import java.util.HashMap;
import java.util.List;

import lib.topic.data.model.Comment;
import lib.topic.data.model.QueueStatus;
import lib.topic.data.model.Supporter;
import lib.topic.data.remote.util.NetUtils;
import retrofit2.Callback;

/**
 * 话题详情的数据来源：评论、发评论、支持者头像、站队状态
 */
public class TopicRepository {

    public void getComments(String topicId, int pageNum, int pageSize, String cursor, Callback<List<Comment>> callback) {
        // pageNum, pageSize and cursor are passed to the service unchanged.
        service().getComments(topicId, pageNum, pageSize, cursor).enqueue(callback);
    }

    /** Avatar and nickname go along only when they are non-blank. */
    public void postComment(String topicId, String topicTitle, String content, String viewpointId,
                            String avatar, String nickname, Callback<Comment> callback) {
        // title, content and viewpoint_id are always put in the map, even when null. gravatar and
        // nickname are added only when NetUtils.isNotBlank accepts them.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("title", topicTitle);
        fields.put("content", content);
        fields.put("viewpoint_id", viewpointId);
        if (NetUtils.isNotBlank(avatar)) {
            fields.put("gravatar", avatar);
        }
        if (NetUtils.isNotBlank(nickname)) {
            fields.put("nickname", nickname);
        }
        service().postComment(topicId, fields).enqueue(callback);
    }

    public void getSupporters(String viewpointId, int limit, Callback<List<Supporter>> callback) {
        service().getSupporters(viewpointId, limit).enqueue(callback);
    }

    public void getQueueupStatus(String topicId, Callback<QueueStatus> callback) {
        service().getQueueupStatus(topicId).enqueue(callback);
    }

    private static TopicService service() {
        // A new TopicService proxy is created for every call, from the Retrofit instance that
        // NetUtils supplies.
        return NetUtils.getRetrofit().create(TopicService.class);
    }
}
