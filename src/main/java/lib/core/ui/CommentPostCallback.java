/*
 * Handles the reply to a comment posted from TopicDetailActivity. Each instance remembers the
 * topic it was posted for and does nothing when the activity now shows another topic. Success
 * clears the input, shows a tip and reloads the hot comments. An HTTP error or a network failure
 * clears lastCommentText and shows the server's or the network's error message; on success
 * lastCommentText keeps its value.
 */
package lib.core.ui;

import com.zaltelin.ui.TopicDetailActivity;

import java.io.IOException;

import lib.topic.data.model.Comment;
import lib.topic.data.remote.util.NetUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 话题详情发评论的结果：成功清空输入框并刷新热门评论；失败提示原因，同样的内容可以再发
 */
public class CommentPostCallback implements Callback<Comment> {

    public final TopicDetailActivity activity;
    public final String topicId;

    public CommentPostCallback(TopicDetailActivity activity, String topicId) {
        this.activity = activity;
        this.topicId = topicId;
    }

    @Override
    public void onResponse(Call<Comment> call, Response<Comment> response) {
        if (!topicId.equals(activity.topicId)) {
            return;
        }
        if (response.isSuccessful()) {
            activity.binding.commentInput.setText(null);
            NetUtils.showTip(activity, "评论成功");
            activity.loadHotComments();
        } else {
            activity.lastCommentText = null;
            try {
                // errorBody().string() reads the body and may throw; in that case only the stack
                // trace is printed and the user sees no message.
                NetUtils.showMessage(activity, NetUtils.parseError(response.code(), response.errorBody().string(), null));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<Comment> call, Throwable t) {
        if (!topicId.equals(activity.topicId)) {
            return;
        }
        activity.lastCommentText = null;
        NetUtils.showMessage(activity, NetUtils.getErrorMessage(t));
    }
}
