/*
 * Retrofit callback for posting a comment on the full comment list. It keeps the topic the comment
 * was sent for and ignores an answer that arrives after the screen has moved to another topic. On
 * success it clears the input and reloads; on failure it clears lastCommentText and shows the
 * reason.
 */
package shared.app.ui;

import com.zaltelin.ui.TopicCommentListActivity;

import java.io.IOException;

import lib.topic.data.model.Comment;
import internal.core.service.common.utils.CommonUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全部评论页发评论的结果：成功清空输入框、从第一页重新加载；失败提示原因，同样的内容可以再发
 */
public class CommentPostCallback implements Callback<Comment> {

    public final TopicCommentListActivity activity;
    public final String topicId;

    public CommentPostCallback(TopicCommentListActivity activity, String topicId) {
        this.activity = activity;
        this.topicId = topicId;
    }

    @Override
    public void onResponse(Call<Comment> call, Response<Comment> response) {
        // A different current topic means the answer is dropped, with no toast and no reload.
        if (!topicId.equals(activity.topicId)) {
            return;
        }
        if (response.isSuccessful()) {
            activity.binding.commentInput.setText(null);
            CommonUtils.showToast(activity, "评论成功");
            // refreshing is raised before loadComments, so the reload runs with the flag set.
            activity.refreshing = true;
            activity.loadComments();
        } else {
            activity.lastCommentText = null;
            try {
                // The error body is read as a string here; reading it may throw IOException, which
                // is only printed and shows no toast.
                CommonUtils.showToast(activity, CommonUtils.getErrorMessage(response.code(), response.errorBody().string(), null));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<Comment> call, Throwable t) {
        // Network or conversion failure: the throwable's own message is shown.
        activity.lastCommentText = null;
        CommonUtils.showToast(activity, CommonUtils.getThrowableMessage(t));
    }
}
