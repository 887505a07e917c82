/*
 * Pull-up handler of the feedback list. It sets the activity's loadingMore flag before calling
 * loadFeedbacks, so the flag is already set when the load starts.
 */
package shared.app.ui;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.FeedbackListActivity;

/**
 * 我的投诉/反馈上拉加载下一页（按游标），接在后面
 */
public class FeedbackListLoadMoreListener implements OnLoadMoreListener {

    public final FeedbackListActivity activity;

    public FeedbackListLoadMoreListener(FeedbackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        activity.loadingMore = true;
        activity.loadFeedbacks();
    }
}
