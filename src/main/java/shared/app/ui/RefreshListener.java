/*
 * Pull-down handler of the topic comment list. It sets the activity's refreshing flag and then
 * calls loadComments, the loader LoadMoreListener calls with loadingMore set instead.
 */
package shared.app.ui;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zaltelin.ui.TopicCommentListActivity;

/**
 * 全部评论下拉刷新：从第一页重新加载
 */
public class RefreshListener implements OnRefreshListener {

    public final TopicCommentListActivity activity;

    public RefreshListener(TopicCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.refreshing = true;
        activity.loadComments();
    }
}
