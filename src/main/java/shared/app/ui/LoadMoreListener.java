/*
 * Pull-up handler of the topic comment list. It sets loadingMore and then calls loadComments, the
 * same loader RefreshListener calls after setting refreshing, so the flag set beforehand is what
 * separates the two calls.
 */
package shared.app.ui;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.TopicCommentListActivity;

/**
 * 全部评论上拉加载下一页，接在后面
 */
public class LoadMoreListener implements OnLoadMoreListener {

    public final TopicCommentListActivity activity;

    public LoadMoreListener(TopicCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        activity.loadingMore = true;
        activity.loadComments();
    }
}
