/*
 * Seeds eleven rentals for the logged-in user and one for another user, then opens the rental
 * list. The first page holds ten rows. Auto load-more fetches the eleventh, after which the
 * adapter reports no more data. Rent i starts i hours after the base time and lasts 20·i minutes,
 * so the newest (i = 11) is listed first.
 */
package com.zaltelin.mapsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.SharedBicycleRentListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.MapServiceRoutes;
import server.World;

/** Job 7: the rental history of the logged-in user, newest first, paged by cursor; others' rentals don't show. */
@RunWith(RobolectricTestRunner.class)
public class BikeRentsTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void rentalsPage() throws Exception {
        driver = new AppDriver();
        World world = driver.server.world;
        MapServiceRoutes.State state = world.mapsvc;
        World.User me = world.addUser("13800000001");
        MapServiceRoutes.Bicycle hello = state.addBicycle("hellobike", 1, 35.241, 115.481);
        MapServiceRoutes.Bicycle meituan = state.addBicycle("meituan", 2, 35.242, 115.482);
        state.addRent(world.addUser("13900000002"), hello, 1700000000L, 10);
        for (int i = 1; i <= 11; i++) {
            // Odd i use the type-1 bike and even i the type-2 one, so the newest, i = 11, is a B1
            // row at the top.
            state.addRent(me, i % 2 == 0 ? meituan : hello, 1700000000L + i * 3600L, 20 * i);
        }
        MapSvc.startLoggedIn(driver, me);

        SharedBicycleRentListActivity rents = MapSvc.open(SharedBicycleRentListActivity.class, new Intent());
        assertEquals("用户ID：" + me.user_id, rents.binding.rentUserId.getText().toString());
        // Ten rows is the first page; the eleventh only arrives through load-more.
        assertTrue(MapSvc.idleUntil(() -> rents.rentList != null && rents.rentList.size() == 10));
        // 220 minutes: 8 started half hours at 1.5
        assertTrue(MapSvc.rows(rents.binding.recyclerView).startsWith("哈啰单车\n车号 B1  ¥12.00\n"));
        assertTrue(rents.binding.refreshLayout.autoLoadMore());
        // Eleven rows in all, with no further page, so the other user's rental is never listed.
        assertTrue(MapSvc.idleUntil(() -> rents.rentList.size() == 11 && rents.rentAdapter.noMoreData));
        assertEquals("R2", rents.rentList.get(10).orderNo);
    }
}
