/*
 * Connects the refresh layout's pull-up gesture to the paging of the past-topic list.
 */
package d.j.m;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.TopicListActivity;

/**
 * 往期话题上拉加载下一页（列表页里 isRefreshing 表示这次追加）
 */
public class TopicLoadMoreListener implements OnLoadMoreListener {

    public final TopicListActivity activity;

    public TopicLoadMoreListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before the call, so loadTopics already sees it when it starts.
        activity.isRefreshing = true;
        activity.loadTopics();
    }
}
