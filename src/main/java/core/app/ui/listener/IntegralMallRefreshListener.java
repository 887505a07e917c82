/*
 * Hands a pull-up load-more event on the points mall list to its layout. The shared refreshing
 * flag is set first, then loadData gets the layout's own nextPage, so the layout alone decides
 * which page comes next.
 */
package core.app.ui.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.zaltelin.ui.preferences.IntegralMallLayout;

/**
 * 积分商城上拉加载下一页（refreshing 表示这次追加）
 */
public class IntegralMallRefreshListener implements OnLoadMoreListener {

    public final IntegralMallLayout layout;

    public IntegralMallRefreshListener(IntegralMallLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        layout.refreshing = true;
        layout.loadData(layout.nextPage);
    }
}
