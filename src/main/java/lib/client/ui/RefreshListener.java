/*
 * Reloads news from the first page when the list is pulled down.
 */
package lib.client.ui;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zaltelin.ui.NewsListActivity;

/**
 * 下拉刷新资讯：从第一页重新加载（列表页里 loadingMore 表示这次重新加载）
 */
public class RefreshListener implements OnRefreshListener {

    public final NewsListActivity activity;

    public RefreshListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before requestNews so that the request it starts sees it.
        activity.loadingMore = true;
        activity.requestNews();
    }
}
