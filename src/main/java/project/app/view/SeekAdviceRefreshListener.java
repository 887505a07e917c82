/*
 * Pull-down handler for the consultation list: it raises the activity's refreshing flag and then
 * starts a fetch.
 */
package project.app.view;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zaltelin.ui.SeekAdviceActivity;

/**
 * 我的咨询下拉：取更早的一页，放在前面
 */
public class SeekAdviceRefreshListener implements OnRefreshListener {

    public final SeekAdviceActivity activity;

    public SeekAdviceRefreshListener(SeekAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The flag is raised before the fetch starts, so fetchAdvices already runs with it set.
        activity.refreshing = true;
        activity.fetchAdvices();
    }
}
