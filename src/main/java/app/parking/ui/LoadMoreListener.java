/*
 * Handles pull-up load-more on MyCommentsActivity by setting the activity's loadingMore flag and
 * then calling loadComments.
 */
package app.parking.ui;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.MyCommentsActivity;

/**
 * 我的评价上拉加载下一页，接在后面
 */
public class LoadMoreListener implements OnLoadMoreListener {

    public final MyCommentsActivity activity;

    public LoadMoreListener(MyCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Set before the call so that loadComments already sees it is a next-page load.
        activity.loadingMore = true;
        activity.loadComments();
    }
}
