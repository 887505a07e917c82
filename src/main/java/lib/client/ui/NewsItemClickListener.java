/*
 * Opens the detail page for a tapped news row and remembers which row it was, so the list page can
 * refresh it on return.
 */
package lib.client.ui;

import android.content.Intent;

import com.zaltelin.ui.NewsListActivity;
import com.zaltelin.ui.web.WebViewActivity;

import lib.client.ui.adapter.NewsAdapter;

/**
 * 点击资讯：记下所选的一条（返回时重新获取它），打开资讯详情页
 */
public class NewsItemClickListener implements NewsAdapter.OnItemClickListener {

    public final NewsListActivity activity;

    public NewsItemClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.selectedIndex = position;
        // Reads the list at the tapped position, which throws if the list has shrunk since the
        // rows were drawn.
        activity.currentNews = activity.newsList.get(position);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("loadUrl", 7);
        // The detail page receives both extras, and the item's url is the address it loads.
        intent.putExtra("loadRealUrl", activity.currentNews.url);
        activity.startActivity(intent);
    }
}
