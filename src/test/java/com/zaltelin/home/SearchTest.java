/*
 * Exercises search from one screen. Typing a keyword lists matching parks from the server world,
 * followed by places from PoiSearch. Tapping a result opens a park's detail or a map of parks
 * around a place, and both taps are stored in the search history database. A second search screen
 * shows that history newest first with a clear row, and confirming the clear empties the table.
 * PoiSearch places are set through static calls, so they are cleared before seeding and again in
 * finally.
 */
package com.zaltelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.rallenex.biz_apollo.db.ApolloSessionManager;
import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.SearchActiviy;
import com.zaltelin.ui.SearchParkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lib.sdk.location.LocationManager;
import server.World;

/** Job 9: parks from the server and places from the POI search, history stored / listed / cleared, detail and map. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Builds a POI whose title also serves as its id and snippet, with the city name prefixed to
     * form the address. Its city code and name are the same as the parkings' city.
     */
    private static PoiItem place(String title, String type, double lat, double lon) {
        PoiItem item = new PoiItem(title, new LatLonPoint(lat, lon), title, "菏泽" + title);
        item.setTypeDes(type);
        item.setCityCode("371700");
        item.setCityName("菏泽");
        return item;
    }

    @Test
    public void searchHistoryDetailAndMap() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            Home.city(driver);
            World world = driver.server.world;
            World.Parking park = world.addParking("371700", "中华路停车场", "中华路1号", 35.2500, 115.4810, 80, 12);
            world.addParking("371700", "人民路停车场", "人民路1号", 35.2600, 115.4900, 50, 5);
            PoiSearch.clearPlaces();
            PoiSearch.addPlace(place("中华广场", "购物服务", 35.2410, 115.4820));
            PoiSearch.addPlace(place("中华停车场", "交通设施服务", 35.2420, 115.4830));
            Home.start(driver);
            // Empties the stored history after the app has started, so the three history rows
            // counted later come only from this test.
            ApolloSessionManager.getInstance().getDaoSession().getSearchHistoryEntityDao().deleteAll();

            Intent open = new Intent(AppDriver.app(), SearchActiviy.class).putExtra("cityCode", "371700");
            SearchActiviy screen = Robolectric.buildActivity(SearchActiviy.class, open).setup().get();
            screen.binding.searchInput.setText("中华");
            // Waits up to 5000 ms for two results: the park 中华路停车场 first, then the place 中华广场.
            // Neither 人民路停车场 nor the place 中华停车场 is listed.
            assertTrue(AppDriver.idleUntil(() -> screen.resultItems.size() == 2, 5000));
            assertTrue(screen.resultItems.get(0).isPark);
            assertEquals(park.parking_id, screen.resultItems.get(0).parkingId);
            assertEquals("中华广场", screen.resultItems.get(1).name);
            assertEquals(2, screen.binding.resultList.getAdapter().getCount());

            // a park opens its detail, a place the parks map around it; both are kept in the history
            screen.historyItemClickListener.onItemClick(null, null, 0, 0);
            Intent detail = Home.started();
            assertEquals(".ui.ParkDetailActivity", detail.getComponent().getShortClassName());
            assertEquals(park.parking_id, detail.getStringExtra("parkingId"));
            screen.historyItemClickListener.onItemClick(null, null, 1, 0);
            Intent map = Home.started();
            assertEquals(".ui.SearchParkActivity", map.getComponent().getShortClassName());
            // The map screen receives the place's own coordinates.
            assertEquals(35.2410, map.getDoubleExtra("lat", 0), 1e-6);

            // The map intent is replayed into a real SearchParkActivity. It loads the two parks
            // around the place and shows the place's name as its address.
            SearchParkActivity parks = Robolectric.buildActivity(SearchParkActivity.class, map).setup().get();
            assertTrue(AppDriver.idleUntil(() -> parks.parkingView.parks.size() == 2, 5000));
            assertEquals("中华广场", parks.parkingView.addressText.getText().toString());
            // without an earlier fix the parks still load around the place
            LocationManager.getInstance().location = null;
            SearchParkActivity noFix = Robolectric.buildActivity(SearchParkActivity.class, map).setup().get();
            assertTrue(AppDriver.idleUntil(() -> noFix.parkingView.parks.size() == 2, 5000));

            // listed newest first with the clear row; clearing empties the database
            SearchActiviy again = Robolectric.buildActivity(SearchActiviy.class, open).setup().get();
            // Three rows: the place tapped last, then the park, then the clear row at index 2,
            // which is tapped next and confirmed in the dialog.
            assertEquals(3, again.historyItems.size());
            assertEquals("中华广场", again.historyItems.get(0).keyword);
            assertTrue(again.historyItems.get(1).isParking);
            again.clearHistoryItemClickListener.onItemClick(null, null, 2, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.sureBtn).performClick();
            assertEquals(0, ApolloSessionManager.getInstance().getDaoSession().getSearchHistoryEntityDao().count());
        } finally {
            PoiSearch.clearPlaces();
            driver.server.stop();
        }
    }
}
