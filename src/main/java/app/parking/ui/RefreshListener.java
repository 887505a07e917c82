/*
 * Handles pull-down refresh on MyCommentsActivity by setting the refreshing flag and calling
 * loadComments.
 */
package app.parking.ui;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zaltelin.ui.MyCommentsActivity;

/**
 * 我的评价下拉刷新：从第一页重新加载
 */
public class RefreshListener implements OnRefreshListener {

    public final MyCommentsActivity activity;

    public RefreshListener(MyCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Set before the call so that loadComments already sees it is a refresh.
        activity.refreshing = true;
        activity.loadComments();
    }
}
