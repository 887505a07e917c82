/*
 * Hands a pull-up load-more event on the points-earned list to its layout. The shared refreshing
 * flag is set first, then loadData gets the layout's own nextPage, so the layout alone decides
 * which page comes next.
 */
package core.app.ui.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.preferences.IntegralGetlLayout;

/**
 * 积分获得记录上拉加载下一页（refreshing 表示这次追加）
 */
public class IntegralGetRefreshListener implements OnLoadMoreListener {

    public final IntegralGetlLayout layout;

    public IntegralGetRefreshListener(IntegralGetlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        layout.refreshing = true;
        layout.loadData(layout.nextPage);
    }
}
