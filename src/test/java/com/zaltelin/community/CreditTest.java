/*
 * Checks that the credit-record list shows the initial score passed in by intent, pages only the
 * signed-in user's records newest first, and leaves out another user's record. setUp seeds the
 * in-process server before logging in, so the first page load already sees all 22 of my records.
 * tearDown stops that server after each test.
 */
package com.zaltelin.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.UserCreditListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CommunityRoutes;
import server.World;

/** Job 5: the credit-score records with the initial score, paged; someone else's records don't show. */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {

    AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        CommunityRoutes.State state = driver.server.world.community;
        World.User me = driver.server.world.addUser("13800000001");
        // The other user's −20 record is added first so that a leak would show up as a row titled
        // 逃费, which the last assertion rules out.
        state.addCredit(driver.server.world.addUser("13900000002"), -20, "逃费");
        for (int i = 1; i <= 21; i++) {
            state.addCredit(me, 1, "按时缴费" + i);
        }
        state.addCredit(me, -10, "欠费未缴");
        Community.startLoggedIn(driver, me);
    }

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void recordsPageUnderTheInitialScore() throws Exception {
        UserCreditListActivity credit = Community.open(UserCreditListActivity.class,
                new Intent().putExtra("initial_score", CommunityRoutes.INITIAL_CREDIT)).get();
        assertEquals("初始信用分：100", credit.binding.initialScoreText.getText().toString());
        assertTrue(Community.idleUntil(() -> credit.creditList != null && credit.creditList.size() == 20));
        // Running balance on the newest row: 100 initial + 21 × 1 = 121, then −10 gives 111, and
        // that row heads the list.
        assertTrue(Community.rows(credit.binding.creditRecyclerView).startsWith("欠费未缴  -10\n信用分 111\n"));
        assertTrue(credit.binding.refreshLayout.autoLoadMore());
        // 22 records over a page of 20 means load-more fetches the remaining 2 and then marks the
        // adapter as having no more data.
        assertTrue(Community.idleUntil(() -> credit.creditList.size() == 22 && credit.adapter.noMoreData));
        assertEquals("按时缴费1", credit.creditList.get(21).title);
        // The oldest record carries the first running balance: 100 + 1 = 101.
        assertEquals(101, credit.creditList.get(21).balance);
        assertEquals(View.GONE, credit.binding.emptyView.getVisibility());
        assertFalse(credit.creditList.stream().anyMatch(r -> r.title.equals("逃费")));
    }
}
