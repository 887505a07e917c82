/*
 * Follows a car from the car-finding map to arrival. routeToCar waits for the fix, presses the
 * route button and opens the RouteDriveAllMap that was started; NaviExitTest uses it too. The test
 * expects three routes and picks the third as the shortest. It switches a strategy tab, and
 * starting is refused while GPS is off. It then starts NaviActivity on the chosen route id,
 * changes the route preference on the way, and finally moves the device to the spot so that both
 * screens finish. The choice made in the list is what navigation must carry, so the order matters.
 */
package com.zaltelin.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.zaltelin.AppDriver;
import com.zaltelin.MainDriver;
import com.zaltelin.R;
import com.zaltelin.ui.FindCarMapActivity;
import com.zaltelin.ui.NaviActivity;
import com.zaltelin.ui.RouteDriveAllMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lib.client.navi.NaviConfig;

/** Jobs 3 and 4: from the car-finding map to the route overview, a chosen route, navigation, rerouting and arrival. */
@RunWith(RobolectricTestRunner.class)
public class RouteNaviTest {

    AppDriver driver;

    @After
    public void tearDown() {
        AMapNavi.destroy();
        driver.server.stop();
    }

    static RouteDriveAllMap routeToCar(FindCarMapActivity findCar) throws Exception {
        // The route needs the device position as its start, so the button is pressed only after
        // status 2.
        assertTrue(AppDriver.idleUntil(() -> findCar.locationFragment.status == 2, 5000));
        findCar.findViewById(R.id.route_button).performClick();
        RouteDriveAllMap route = AppDriver.openStarted(findCar, RouteDriveAllMap.class);
        assertNotNull(route);
        return route;
    }

    /** The visible rows of the route list. */
    static String rows(RouteDriveAllMap route) {
        View list = route.routeRecyclerView;
        // Measured and laid out by hand at a fixed 1080x400, because nothing lays the list out
        // here; a RecyclerView has no child rows until layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        return AppDriver.visibleTexts(list);
    }

    @Test
    public void routesToTheCarNavigatesReroutesAndArrives() throws Exception {
        driver = new AppDriver();
        Maps.start(driver, true);
        RouteDriveAllMap route = routeToCar(Maps.findCar("35.2443", "115.4946", "B-12").get());
        assertTrue(AppDriver.idleUntil(() -> route.routeList.size() == 3, 5000));
        assertEquals("我的位置", route.startPosNameText.getText().toString());
        assertEquals("车位 B-12", route.endPosNameText.getText().toString());
        String rows = rows(route);
        assertTrue(rows, rows.contains("推荐方案") && rows.contains("方案二") && rows.contains("方案三") && rows.contains("红绿灯1"));
        // the straight route (方案三) is the shortest; picking it shows its totals
        route.routeRecyclerView.getChildAt(2).performClick();
        assertEquals(2, route.selectedIndex);
        AMapNaviPath straight = route.routeList.get(2).routePath;
        assertTrue(straight.getAllLength() < route.routeList.get(0).routePath.getAllLength());
        // Compared in kilometres within 0.05, so a label rounded to one decimal still passes: for
        // example 3240 m gives 3.24, and the label reads 3.2.
        assertEquals(straight.getAllLength() / 1000.0, Double.parseDouble(route.allRouteDistanceText.getText().toString().replace("公里", "")), 0.05);
        // a strategy tab: the multi-route result serves every tab, the tab turns its colour
        route.avoidCongestionLayout.performClick();
        assertEquals(route.getResources().getColor(R.color.avoid_congestion_text_color), route.avoidCongestionText.getCurrentTextColor());
        // GPS off: the settings dialog; on: navigation on the chosen route
        MainDriver.setLocationOn(false);
        route.findViewById(R.id.start_navi_button).performClick();
        // With the location service off, the start button shows gpsOpenDialog, whose button opens
        // the system location settings.
        assertTrue(route.gpsOpenDialog.isShowing());
        route.gpsOpenDialog.gotoSettingButton.performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(route).getNextStartedActivity().getAction());
        MainDriver.setLocationOn(true);
        route.findViewById(R.id.start_navi_button).performClick();
        NaviActivity navi = AppDriver.openStarted(route, NaviActivity.class);
        // The chosen route reaches NaviActivity as an int extra; -1 is the fallback if the extra
        // is missing.
        assertEquals(route.routeList.get(2).routeId, navi.getIntent().getIntExtra("routeId", -1));
        assertTrue(AppDriver.idleUntil(() -> navi.navi.navigating, 5000));
        assertEquals(straight.getAllLength(), navi.navi.getNaviPath().getAllLength());
        // the route preference: shortest distance, rerouted from here
        navi.naviView.settingButton.performClick();
        navi.settingDialog.findViewById(R.id.shortest_distance_layout).performClick();
        assertEquals(2, NaviConfig.getInstance().routeStrategy);
        // The preference is stored as strategy 2 first, and the wait ends only when a new path
        // with that strategy is being navigated.
        assertTrue(AppDriver.idleUntil(() -> navi.navi.navigating && navi.navi.getNaviPath().getStrategy() == 2, 5000));
        // the car reaches the spot: the route screens close
        MainDriver.moveTo(35.2442, 115.4945, "371702", "菏泽", "停车场", "停车场");
        assertTrue(AppDriver.idleUntil(() -> navi.isFinishing() && route.isFinishing(), 5000));
    }
}
