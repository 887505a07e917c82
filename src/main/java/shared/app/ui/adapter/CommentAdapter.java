/*
 * Feeds a topic's comments to RowAdapter: comments are the rows and noMoreData shows the footer.
 * Each row is bound by HotCommentAdapter.bindComment with the two viewpoint ids, which the owner
 * sets before rows are bound.
 */
package shared.app.ui.adapter;

import android.content.Context;

import java.util.List;

import lib.client.ui.adapter.RowAdapter;
import lib.core.ui.adapter.HotCommentAdapter;
import lib.topic.data.model.Comment;

/**
 * 话题的全部评论：昵称与所站一方、内容、时间
 */
public class CommentAdapter extends RowAdapter<Comment> {

    public final Context context;
    public List<Comment> comments;
    public String posViewpointId;
    public String negViewpointId;
    public boolean noMoreData;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected List<Comment> rows() {
        return comments;
    }

    @Override
    protected boolean footer() {
        return noMoreData;
    }

    @Override
    protected void bind(Row row, Comment comment, int position) {
        HotCommentAdapter.bindComment(row, comment, posViewpointId, negViewpointId);
    }
}
