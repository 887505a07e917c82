/*
 * Seeds eleven parks named 停车场A to 停车场K and one 医院车库, logs in and drives the reservation search
 * screen. Typing a name narrows the results to one row, and tapping it opens the reservation pay
 * screen and records the search in the local history. After eleven taps the history is read back,
 * then cleared through its clear row and the confirm dialog.
 */
package com.zaltelin.mapsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.ReservationOrderPayActivity;
import com.zaltelin.ui.ReservationSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.World;

/** Job 5: reservation search by name; each tapped park goes to the local history, at most 10, newest first; clear all. */
@RunWith(RobolectricTestRunner.class)
public class ReservationSearchTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void searchKeepsTenHistoryEntries() throws Exception {
        driver = new AppDriver();
        World world = driver.server.world;
        World.User me = world.addUser("13800000001");
        for (int i = 1; i <= 11; i++) {
            // The char arithmetic gives A for i = 1 up to K for i = 11, each park 0.001 degrees
            // further north.
            world.addParking("371700", "停车场" + (char) ('A' + i - 1), "路" + i, 35.24 + i * 0.001, 115.48, 10, 1);
        }
        world.addParking("371700", "医院车库", "人民路", 35.25, 115.49, 10, 1);
        MapSvc.startLoggedIn(driver, me);

        ReservationSearchActivity search = MapSvc.open(ReservationSearchActivity.class, new Intent());
        // The test waits for the screen's location before typing a search.
        assertTrue(MapSvc.idleUntil(() -> search.location != null));
        search.binding.searchInput.setText("医院");
        // Setting the text triggers the search; the wait ends once exactly one park matches.
        assertTrue(MapSvc.idleUntil(() -> search.parkingResults.size() == 1));
        assertEquals(View.VISIBLE, search.binding.resultRecyclerView.getVisibility());
        assertTrue(MapSvc.rows(search.binding.resultRecyclerView).startsWith("医院车库\n人民路\n"));

        for (int i = 0; i < 11; i++) {
            search.binding.searchInput.setText("停车场" + (char) ('A' + i));
            int n = i;
            // The name check keeps a stale single result from the previous name from passing.
            assertTrue(MapSvc.idleUntil(() -> search.parkingResults.size() == 1
                    && search.parkingResults.get(0).getParkingName().endsWith(String.valueOf((char) ('A' + n)))));
            MapSvc.rows(search.binding.resultRecyclerView);
            search.binding.resultRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            // started also consumes the pay screen's intent, so the next round reads a fresh one.
            assertEquals(ReservationOrderPayActivity.class.getName(), MapSvc.started(search).getComponent().getClassName());
            Thread.sleep(5);
        }
        // The screen is stopped and started again before its history is read back.
        MapSvc.restart(search);
        // 10 names, newest first, then the clear row
        assertEquals(11, search.historyItems.size());
        // Eleven taps against a limit of ten drop the first name, so K is at index 0, B at index
        // 9, A is gone and index 10 is the clear row.
        assertEquals("停车场K", search.historyItems.get(0).searchName);
        assertEquals("停车场B", search.historyItems.get(9).searchName);
        search.binding.searchInput.setText("");
        assertEquals(View.VISIBLE, search.binding.historyListView.getVisibility());

        // Position 10 is the clear row after the ten names; confirming with sureBtn empties the
        // history and hides the list.
        search.historyClickListener.onItemClick(null, null, 10, 10);
        ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn).performClick();
        assertEquals(0, search.historyItems.size());
        assertEquals(View.GONE, search.binding.historyListView.getVisibility());
    }
}
