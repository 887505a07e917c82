/*
 * Covers the my-comments list, the comment detail screen with its image viewer, and logout when
 * the server rejects the session. setUp gives me one comment on O1 with an image list and 16 on
 * T1, of which every fourth (4, 8, 12, 16) belongs to another user, so 13 are mine. The test adds
 * comments to the server between refreshes to push the count past the page size, so its steps must
 * run in order.
 */
package com.zaltelin.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zaltelin.AppDriver;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.CommentDetailActivity;
import com.zaltelin.ui.MyCommentsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.CommunityRoutes;
import server.World;

/** Job 3: my comments with refresh and load-more; one comment with its images; a revoked login logs out. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest {

    AppDriver driver;
    World.User me;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        CommunityRoutes.State state = driver.server.world.community;
        me = driver.server.world.addUser("13800000001");
        World.User other = driver.server.world.addUser("13900000002");
        // The image string has empty entries between and after the two URLs; the detail screen is
        // expected to show only the 2 real ones.
        state.addComment(me, "O1", "中华路停车场", null, null, null, "车位好找，收费合理", "https://img.example/a.jpg,,https://img.example/b.jpg,");
        for (int i = 1; i <= 16; i++) {
            state.addComment(i % 4 == 0 ? other : me, "T1", "上班开车还是坐公交", "T1V1", null, null, "评论" + i, null);
        }
        Community.startLoggedIn(driver, me);
    }

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void myCommentsPageAndOneOpensWithItsImages() throws Exception {
        MyCommentsActivity mine = Community.open(MyCommentsActivity.class, new Intent()).get();
        // 13 of mine fit on one page, so the first load already ends paging and load-more is
        // refused below.
        assertTrue(Community.idleUntil(() -> mine.comments.size() == 13));
        // Newest first: 评论16 is the other user's, so 评论15 leads.
        assertTrue(Community.rows(mine.binding.commentList).startsWith("上班开车还是坐公交\n评论15\n"));
        assertFalse(mine.binding.refreshLayout.autoLoadMore());
        assertTrue(mine.adapter.noMoreData);
        // The O1 comment was added first and so sits last, at index 12.
        assertEquals("车位好找，收费合理", mine.comments.get(12).content);

        // a new comment elsewhere shows after pulling to refresh
        driver.server.world.community.addComment(me, "T1", "上班开车还是坐公交", "T1V1", null, null, "新评论", null);
        assertTrue(mine.binding.refreshLayout.autoRefresh());
        assertTrue(Community.idleUntil(() -> mine.comments.size() == 14 && "新评论".equals(mine.comments.get(0).content)));

        for (int i = 0; i < 4; i++) {
            driver.server.world.community.addComment(me, "T1", "上班开车还是坐公交", "T1V1", null, null, "再评" + i, null);
        }
        // Waiting for the idle state before each autoRefresh or autoLoadMore lets the layout
        // accept the call; one made mid-refresh returns false.
        assertTrue(Community.idleUntil(() -> mine.binding.refreshLayout.getState() == RefreshState.None));
        assertTrue(mine.binding.refreshLayout.autoRefresh());
        // 18 of mine now exceed a page: the refresh returns 15 and no longer flags the end, which
        // puts the page size at 15.
        assertTrue(Community.idleUntil(() -> mine.comments.size() == 15 && !mine.adapter.noMoreData));
        assertTrue(Community.idleUntil(() -> mine.binding.refreshLayout.getState() == RefreshState.None));
        assertTrue(mine.binding.refreshLayout.autoLoadMore());
        // Load-more fetches the remaining 3: 15 + 3 = 18.
        assertTrue(Community.idleUntil(() -> mine.comments.size() == 18 && mine.adapter.noMoreData));

        // Row 17 is the oldest, the O1 comment with the images.
        Community.tapRow(mine.binding.commentList, 17);
        CommentDetailActivity detail = AppDriver.openStarted(mine, CommentDetailActivity.class);
        assertTrue(Community.idleUntil(() -> detail.imageUrls.size() == 2));
        assertEquals("车位好找，收费合理", detail.binding.contentText.getText().toString());
        assertTrue(detail.binding.timeText.getText().toString().endsWith("  提交"));
        assertEquals(View.VISIBLE, detail.binding.imageList.getVisibility());
        Community.tapRow(detail.binding.imageList, 1);
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing());
        // The enlarged image carries its URL as content description, so tapping row 1 shows b.jpg.
        assertEquals("https://img.example/b.jpg", ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0).getContentDescription());

        // a comment that is gone
        CommentDetailActivity gone = Community.open(CommentDetailActivity.class, new Intent().putExtra("commentId", "C999")).get();
        assertTrue(Community.idleUntil(() -> "评价不存在".equals(Community.toast())));
        // An id unknown to the server gives a toast and leaves the image list hidden.
        assertEquals(View.GONE, gone.binding.imageList.getVisibility());

        // the login revoked on the server: 我的评价 is refused as such and the app logs out
        driver.server.world.account.revokeLogin(me);
        Community.open(MyCommentsActivity.class, new Intent()).get();
        assertTrue(Community.idleUntil(() -> !AccountManager.getInstance().isLoggedIn()));
    }
}
