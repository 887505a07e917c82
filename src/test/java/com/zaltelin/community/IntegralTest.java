/*
 * Checks the points screen's two tabs, each with its own paged list: mall goods for city 371700
 * and the signed-in user's earned points. setUp puts 12 goods in that city and one in another,
 * plus three points entries for me and one for another user, so both the city and the user filters
 * are exercised.
 */
package com.zaltelin.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.IntegralActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.CommunityRoutes;
import server.World;

/** Job 6: the points mall goods and the earned points, in two paged tabs. */
@RunWith(RobolectricTestRunner.class)
public class IntegralTest {

    AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        CommunityRoutes.State state = driver.server.world.community;
        for (int i = 1; i <= 12; i++) {
            // Goods i costs 100 × i points; only goods 2 has zero stock, which its row shows as
            // 已兑完.
            state.addGoods("371700", "洗车券" + i, 100 * i, i == 2 ? 0 : 5);
        }
        state.addGoods("370100", "别城商品", 50, 5);
        World.User me = driver.server.world.addUser("13800000001");
        state.addPoints(driver.server.world.addUser("13900000002"), 99, "别人的积分");
        for (int i = 1; i <= 3; i++) {
            state.addPoints(me, 10 * i, "停车缴费" + i);
        }
        Community.startLoggedIn(driver, me);
    }

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void mallGoodsAndEarnedPointsInTwoTabs() throws Exception {
        IntegralActivity points = Community.open(IntegralActivity.class, new Intent()).get();
        // Both tabs load when the screen opens; the mall shows its first page of 10, oldest goods
        // first.
        assertTrue(Community.idleUntil(() -> points.mallLayout.items != null && points.mallLayout.items.size() == 10
                && points.integralGetLayout.items != null));
        assertTrue(Community.rows(points.mallLayout.binding.recyclerView).startsWith("洗车券1\n100积分\n库存 5\n洗车券2\n200积分\n已兑完"));
        assertTrue(points.mallLayout.binding.refreshLayout.autoLoadMore());
        // 12 goods over pages of 10: load-more brings 2 and ends paging; the other city's goods
        // never count.
        assertTrue(Community.idleUntil(() -> points.mallLayout.items.size() == 12 && points.mallLayout.adapter.noMoreData));

        ((View) points.binding.getTabText.getParent()).performClick();
        assertEquals(1, points.binding.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, points.binding.getTabIndicator.getVisibility());
        assertEquals(View.INVISIBLE, points.binding.mallTabIndicator.getVisibility());
        assertTrue(Community.idleUntil(() -> points.integralGetLayout.items.size() == 3));
        // Earned points newest first: 停车缴费3 with +30 (10 × 3); three entries fill less than a
        // page, so the end is flagged without any load-more.
        assertTrue(Community.rows(points.integralGetLayout.binding.recyclerView).startsWith("停车缴费3\n+30\n"));
        assertTrue(points.integralGetLayout.adapter.noMoreData);
        assertEquals(points.getResources().getColor(R.color.theme_color), points.binding.getTabText.getCurrentTextColor());
    }
}
