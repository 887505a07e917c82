/*
 * Exercises the news list: paging newest first, refetching the opened item on return, refresh from
 * page one, and an empty server. setUp adds 25 items. The test keeps the ActivityController so it
 * can pause and resume the list as if coming back from the web page, which is what triggers the
 * refetch. Server lists are changed under the state's lock from the test thread.
 */
package com.zaltelin.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.NewsListActivity;
import com.zaltelin.ui.web.WebViewActivity;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.CommunityRoutes;

/** Job 1: the paged hot news; an opened item is fetched again on return. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        for (int i = 1; i <= 25; i++) {
            driver.server.world.community.addNews("资讯" + i, "摘要" + i, "菏泽日报");
        }
        Community.startApp(driver);
    }

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void pagesNewsAndRefreshesTheOpenedItemOnReturn() throws Exception {
        ActivityController<NewsListActivity> controller = Community.open(NewsListActivity.class, new Intent());
        NewsListActivity news = controller.get();
        // The first page holds 20 of 25, newest (资讯25) first.
        assertTrue(Community.idleUntil(() -> news.newsList.size() == 20));
        String rows = Community.rows(news.binding.newsListView);
        assertTrue(rows, rows.startsWith("资讯25\n摘要25\n菏泽日报"));
        assertTrue(news.binding.refreshLayout.autoLoadMore());
        // Load-more brings the last 5; after that the layout refuses another load-more.
        assertTrue(Community.idleUntil(() -> news.newsList.size() == 25));
        assertEquals("资讯1", news.newsList.get(24).title);
        assertTrue(news.newsAdapter.noMoreData);
        assertFalse(news.binding.refreshLayout.autoLoadMore());

        // Row 1 is 资讯24, so the web page is started with the N24 link.
        Community.tapRow(news.binding.newsListView, 1);
        Intent detail = Community.started(news);
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://news.example/N24", detail.getStringExtra("loadRealUrl"));
        // Pause then resume refetches the opened item, whose read count is now 1.
        controller.pause().resume();
        assertTrue(Community.idleUntil(() -> news.newsList.get(1).readCount == 1));
        assertTrue(Community.rows(news.binding.newsListView).contains("阅读 1"));

        // the item is gone from the server when the user comes back: the list stays, a message shows
        CommunityRoutes.State state = driver.server.world.community;
        synchronized (state) {
            // Index 1 of the server's list is the opened item; the refresh below shows 资讯23
            // second, confirming that 资讯24 was the one removed.
            state.news.remove(1);
        }
        controller.pause().resume();
        assertTrue(Community.idleUntil(() -> "资讯不存在".equals(Community.toast())));
        // The failed refetch keeps the old row in place rather than dropping it.
        assertEquals("资讯24", news.newsList.get(1).title);

        // pull to refresh starts from the first page again
        assertTrue(Community.idleUntil(() -> news.binding.refreshLayout.getState() == RefreshState.None));
        assertTrue(news.binding.refreshLayout.autoRefresh());
        // Refresh reloads page one: 20 items again, now with 资讯23 at index 1.
        assertTrue(Community.idleUntil(() -> news.newsList.size() == 20 && "资讯23".equals(news.newsList.get(1).title)));

        // no news at all: a newly opened list hides without crashing on the adapter never made
        synchronized (state) {
            state.news.clear();
        }
        NewsListActivity empty = Community.open(NewsListActivity.class, new Intent()).get();
        // An empty first page hides the refresh layout and leaves newsList empty rather than null.
        assertTrue(Community.idleUntil(() -> empty.binding.refreshLayout.getVisibility() == View.GONE));
        assertTrue(empty.newsList.isEmpty());
    }
}
