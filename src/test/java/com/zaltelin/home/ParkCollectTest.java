/*
 * Checks the favourite-parks list for a logged-in user: it pages 20 at a time, newest first; a row
 * opens the parking's detail outside manage mode, and in manage mode single rows or select-all
 * pick items whose delete goes to the server and reloads the list. A second user's favourite is
 * seeded to prove that deletes touch only the current user's rows.
 */
package com.zaltelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ParkCollectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.World;

/** Job 11: the favourite parks, paged; manage mode selects several or all and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class ParkCollectTest {

    @Test
    public void pagesThenManageModeDeletesTheSelected() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            Home.city(driver);
            World world = driver.server.world;
            World.User user = world.addUser("13800000003");
            World.User other = world.addUser("13800000004");
            // 23 favourites, one page of 20 plus 3, named by i so that 停车场23 is the newest and
            // must head the first page.
            for (int i = 1; i <= 23; i++) {
                world.home.addCollect(user, world.addParking("371700", "停车场" + i, "中华路" + i + "号", 35.24, 115.48, 50, i).parking_id);
            }
            // Belongs to the other user and must survive every delete below.
            world.home.addCollect(other, "P1");
            MainActivity main = Home.start(driver);
            Home.logIn(driver, main, "13800000003");

            ParkCollectListActivity list = Robolectric.buildActivity(ParkCollectListActivity.class).setup().get();
            assertTrue(AppDriver.idleUntil(() -> list.collectItems != null && list.collectItems.size() == 20, 5000));
            assertEquals("停车场23", list.collectItems.get(0).parkingName);
            assertFalse(list.adapter.noMoreData);
            // Loading more fetches the remaining 23 - 20 = 3, after which the adapter marks no
            // more data.
            list.binding.refreshLayout.autoLoadMore();
            assertTrue(AppDriver.idleUntil(() -> list.collectItems.size() == 23, 5000));
            assertTrue(list.adapter.noMoreData);
            assertEquals("停车场1", list.collectItems.get(22).parkingName);

            // not managing: a row opens the parking's detail
            row(list, 0).performClick();
            Intent detail = Home.started();
            assertEquals("com.zaltelin.ui.ParkDetailActivity", detail.getComponent().getClassName());
            assertEquals(list.collectItems.get(0).parkingId, detail.getStringExtra("parkingId"));

            // manage: pick two, delete them
            list.binding.title.titleRight.performClick();
            assertEquals("完成", list.binding.title.titleRight.getText().toString());
            assertEquals(View.VISIBLE, list.binding.manageBar.getVisibility());
            assertFalse(list.binding.deleteButton.isEnabled());
            // Rows 0 and 2 are 停车场23 and 停车场21; after the delete the reload starts 停车场22, 停车场20,
            // and the server keeps 22 favourites: 21 of this user plus the other user's one.
            row(list, 0).performClick();
            row(list, 2).performClick();
            assertEquals("2", list.binding.selectedCount.getText().toString());
            list.binding.deleteButton.performClick();
            assertTrue(AppDriver.idleUntil(() -> list.collectItems.size() == 20 && "停车场22".equals(list.collectItems.get(0).parkingName), 5000));
            assertEquals("停车场20", list.collectItems.get(1).parkingName);
            assertEquals(22, world.home.collects.size());

            // select all (the loaded ones) and delete: three remain on the server, then none
            list.binding.selectAllCheckBox.setPressed(true);
            // Select-all takes only the 20 rows of the reloaded first page, so the server keeps 2
            // favourites afterwards: 停车场1 for this user and the other user's one.
            list.binding.selectAllCheckBox.performClick();
            assertEquals("20", list.binding.selectedCount.getText().toString());
            list.binding.deleteButton.performClick();
            assertTrue(AppDriver.idleUntil(() -> list.collectItems.size() == 1, 5000));
            assertEquals("停车场1", list.collectItems.get(0).parkingName);
            // The list is still in manage mode, so this tap selects the last row instead of
            // opening its detail.
            row(list, 0).performClick();
            list.binding.deleteButton.performClick();
            assertTrue(AppDriver.idleUntil(() -> list.binding.emptyView.getVisibility() == View.VISIBLE, 5000));
            // With nothing left, the empty view replaces the refresh layout.
            assertEquals(View.GONE, list.binding.refreshLayout.getVisibility());
            assertEquals(1, world.home.collects.size());
            assertEquals(other.user_id, world.home.collects.get(0).userId);
        } finally {
            driver.server.stop();
        }
    }

    /**
     * Returns the item view at a position by measuring and laying out the RecyclerView at an exact
     * 1000 x 8000 pixels, since a list outside a window binds no rows on its own; a position left
     * outside the laid-out area has no view holder, and the itemView call then throws a
     * NullPointerException.
     */
    static View row(ParkCollectListActivity list, int position) {
        RecyclerView recycler = list.binding.recyclerView;
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 8000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
