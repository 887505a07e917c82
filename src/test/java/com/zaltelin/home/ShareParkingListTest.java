/*
 * Seeds a logged-in user and four shared spaces on one longitude, then opens the shared parking
 * list. It checks that only the two near, current spaces show, in the order the test expects. It
 * also checks that the list narrows as the search text changes and shows its empty view when
 * nothing matches. Last, a row's click must start the detail screen with that space's id.
 */
package com.zaltelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ShareParkingActivity;

import lib.app.config.state.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.HomeRoutes;
import server.World;

/** Job 12 list: shared spaces within 30 km of the fix, nearest first; ended and far ones left out; search; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ShareParkingListTest {

    @Test
    public void nearbySearchAndOpen() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            Home.city(driver);
            World world = driver.server.world;
            world.addUser("13800000007");
            // At 35.6000 this space sits 0.35° of latitude, about 39 km, north of the space at
            // 35.2500, past the 30 km range, so it must be left out.
            world.home.addShare("远郊车位", "郊区1号", 35.6000, 115.4810, "李", "13900000001");
            HomeRoutes.Share second = world.home.addShare("银座共享车位", "人民路8号", 35.2500, 115.4810, "王", "13900000002");
            second.duration_start = "08:00";
            second.duration_end = "18:00";
            // Added after second yet expected at index 0, so the list's order cannot come from the
            // order the spaces were added.
            HomeRoutes.Share first = world.home.addShare("万达车位", "中华路5号", 35.2420, 115.4810, "张", "13900000003");
            HomeRoutes.Share ended = world.home.addShare("旧车位", "中华路6号", 35.2415, 115.4810, "赵", "13900000004");
            // An end time in the past marks this space as ended. It lies closest of all at 35.2415
            // and must still be dropped.
            ended.end_time = "2020-01-01";
            MainActivity main = Home.start(driver);
            Home.logIn(driver, main, "13800000007");
            Home.started();

            ShareParkingActivity list = Robolectric.buildActivity(ShareParkingActivity.class).setup().get();
            // parkings stays null until the first load is in, so it is the sign the list has
            // loaded. The extra 200 ms lets the views that follow the data catch up.
            assertTrue(AppDriver.idleUntil(() -> list.parkings != null, 5000));
            AppDriver.idle(200);
            assertTrue(AppState.getInstance().statusChecked);
            // Two of four: the far space and the ended one are gone.
            assertEquals(2, list.parkings.size());
            assertEquals(first.parking_id, list.parkings.get(0).parkingId);
            assertEquals("银座共享车位", list.parkings.get(1).getName());
            assertEquals(View.GONE, list.binding.emptyView.getVisibility());
            // With every result on the one page, the adapter shows its no-more footer.
            assertTrue(list.adapter.showNoMore);

            // search by keyword: only the matching space; then nothing found -> empty view
            list.binding.searchView.setText("人民路");
            // Setting the text alone starts a new query with no button, so the test waits for the
            // size to change.
            assertTrue(AppDriver.idleUntil(() -> list.parkings.size() == 1, 5000));
            assertEquals(second.parking_id, list.parkings.get(0).parkingId);
            list.binding.searchView.setText("没有这个");
            assertTrue(AppDriver.idleUntil(() -> list.parkings.isEmpty(), 5000));
            assertEquals(View.VISIBLE, list.binding.emptyView.getVisibility());
            // An empty search brings back the two unfiltered spaces.
            list.binding.searchView.setText("");
            assertTrue(AppDriver.idleUntil(() -> list.parkings.size() == 2, 5000));

            // a row opens the shared space's detail
            list.adapter.itemListener.onItemClick(list, list.parkings.get(1));
            // The intent started by that click must target the detail and carry the space's id
            // under parkingId, the extra the detail test also sets.
            Intent open = Home.started();
            assertEquals("com.zaltelin.ui.ShareParkingDetailActivity", open.getComponent().getClassName());
            assertEquals(second.parking_id, open.getStringExtra("parkingId"));
        } finally {
            driver.server.stop();
        }
    }
}
