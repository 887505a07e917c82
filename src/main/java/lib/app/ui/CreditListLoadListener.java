/*
 * Load-more handler of the credit list: it marks the next load as an append and asks the activity
 * to fetch the next page.
 */
package lib.app.ui;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.UserCreditListActivity;

/**
 * 信用分明细上拉加载下一页（列表页里 refreshing 表示这次追加）
 */
public class CreditListLoadListener implements OnLoadMoreListener {

    public final UserCreditListActivity activity;

    public CreditListLoadListener(UserCreditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Set before loadCredits, so the result is added to the list instead of replacing it.
        activity.refreshing = true;
        activity.loadCredits();
    }
}
