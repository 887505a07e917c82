/*
 * Row adapter over a comment list. The activity sets comments and both viewpoint ids, and bind
 * passes each row to the static bindComment, which other lists can call too.
 */
package lib.core.ui.adapter;

import android.content.Context;

import java.util.List;

import lib.client.ui.adapter.RowAdapter;
import lib.topic.data.model.Comment;

/**
 * 话题的热门评论：昵称与所站一方、内容、时间
 */
public class HotCommentAdapter extends RowAdapter<Comment> {

    public final Context context;
    public List<Comment> comments;
    public String posViewpointId;
    public String negViewpointId;

    public HotCommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<Comment> rows() {
        return comments;
    }

    @Override
    protected void bind(Row row, Comment comment, int position) {
        bindComment(row, comment, posViewpointId, negViewpointId);
    }

    /** One comment's row: "昵称 · 正方/反方", the content and the time. */
    public static void bindComment(Row row, Comment comment, String posViewpointId, String negViewpointId) {
        // A null standpoint, or one matching neither id, gets no side label. A standpoint equal to
        // posViewpointId gives "nickname · 正方".
        String side = comment.standpoint == null ? "" : comment.standpoint.equals(posViewpointId) ? " · 正方"
                : comment.standpoint.equals(negViewpointId) ? " · 反方" : "";
        row.title.setText(comment.nickname + side);
        row.text.setText(comment.content);
        // time is in seconds, so 1.5 becomes 1500 ms before formatting; fractions of a millisecond
        // are cut off.
        row.info.setText(core.payment.common.support.util.CommonUtils.formatTime((long) (comment.time * 1000)));
    }
}
