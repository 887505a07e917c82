/*
 * Seeds two charging stations, opens the charging map and checks that only the near one gets a
 * marker. It then works the station card: its fields and tags, the action and charge buttons, the
 * QR-code result, and a search that moves the map. onActivityResult is called by hand with request
 * codes 9 and 10 for the scan and the search results. The search step builds SearchActiviy from
 * the intent the map started and feeds its result back. After that the far station becomes the
 * only marker.
 */
package com.zaltelin.mapsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.ui.ChargingStationMapActivity;
import com.zaltelin.ui.QrCodeActivity;
import com.zaltelin.ui.SearchActiviy;
import com.zaltelin.ui.preferences.ChargingStationMapLayout;

import lib.core.data.model.ChargingStation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.MapServiceRoutes;

/** Job 6: stations within 10 km of the fix with tag markers; the station card; charge / scan say "企业未对接"; a searched place re-centres the map. */
@RunWith(RobolectricTestRunner.class)
public class ChargingMapTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    /**
     * Reads the message of the latest confirm dialog; used for both the not-connected message and
     * the invalid-code message.
     */
    static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_message)).getText().toString();
    }

    @Test
    public void stationsCardAndCharge() throws Exception {
        driver = new AppDriver();
        MapServiceRoutes.State state = driver.server.world.mapsvc;
        // Two tag strings follow the hours, and the card shows them as two tag items.
        state.addStation("万达充电站", "中华路1号", 35.2420, 115.4820, "24小时营业", "快充=3/5", "慢充=2/8");
        state.addStation("远处充电站", "郊外", 35.6000, 115.9000, null);
        AccountDriver.start(driver);

        ChargingStationMapActivity map = MapSvc.open(ChargingStationMapActivity.class, new Intent());
        ChargingStationMapLayout layout = map.mapLayout;
        assertTrue(MapSvc.idleUntil(() -> layout.stationMarkers.size() == 1));
        Marker marker = layout.stationMarkers.get(0);
        layout.onMarkerClick(marker);
        assertEquals(View.VISIBLE, layout.binding.bottomCard.getVisibility());
        assertEquals("万达充电站", layout.binding.stationNameText.getText().toString());
        assertEquals("143米", layout.binding.distanceText.getText().toString());
        assertEquals("24小时营业", layout.binding.extraInfoText.getText().toString());
        assertEquals(2, layout.binding.tagRecyclerView.getAdapter().getItemCount());
        assertTrue(layout.selectedMarker != null);

        layout.binding.stationActionButton.performClick();
        assertEquals("企业未对接！", dialogText());

        layout.binding.chargeButton.performClick();
        AlertDialog actions = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the charge actions opens the QR scanner for a result.
        shadowOf(actions).clickOnItem(0);
        Intent scan = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("charging", scan.getStringExtra("from"));
        // A short code gets the invalid-code message, while the 32-character code after it gets
        // past that and reaches the not-connected message.
        map.onActivityResult(9, Activity.RESULT_OK, new Intent().putExtra("qrCode", "short"));
        assertEquals("无效二维码", dialogText());
        map.onActivityResult(9, Activity.RESULT_OK, new Intent().putExtra("qrCode", "0123456789abcdef0123456789abcdef"));
        assertEquals("企业未对接！", dialogText());

        // a place chosen in the search goes back to the map, which re-centres and reloads its stations
        PoiSearch.clearPlaces();
        PoiItem place = new PoiItem("郊外广场", new LatLonPoint(35.6010, 115.9010), "郊外广场", "郊外");
        place.setTypeDes("购物服务");
        place.setCityCode("371700");
        PoiSearch.addPlace(place);
        layout.binding.searchBar.performClick();
        SearchActiviy search = Robolectric.buildActivity(SearchActiviy.class, shadowOf(map).getNextStartedActivityForResult().intent).setup().get();
        search.binding.searchInput.setText("郊外");
        assertTrue(MapSvc.idleUntil(() -> search.resultItems.size() == 1));
        // The item listener is called directly at position 0, and the search finishes with a
        // result for the map.
        search.historyItemClickListener.onItemClick(null, null, 0, 0);
        assertTrue(search.isFinishing());
        map.onActivityResult(10, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("郊外广场", layout.binding.searchText.getText().toString());
        // Re-centred on the chosen place, the reload shows only the far station.
        assertTrue(MapSvc.idleUntil(() -> layout.stationMarkers.size() == 1
                && "远处充电站".equals(((ChargingStation) layout.stationMarkers.get(0).getObject()).getName())));
        // Cleared again because PoiSearch places are static and would reach the next test.
        PoiSearch.clearPlaces();
    }
}
