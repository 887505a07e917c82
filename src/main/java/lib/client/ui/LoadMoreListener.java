/*
 * Starts loading the next page of news when the list is pulled up.
 */
package lib.client.ui;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.NewsListActivity;

/**
 * 上拉加载下一页资讯，接在列表后面（列表页里 refreshing 表示这次追加）
 */
public class LoadMoreListener implements OnLoadMoreListener {

    public final NewsListActivity activity;

    public LoadMoreListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The flag is set before requestNews so that the request it starts sees it.
        activity.refreshing = true;
        activity.requestNews();
    }
}
