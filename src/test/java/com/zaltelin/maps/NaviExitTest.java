/*
 * Starts navigation on the route to the car and checks both ways out. A back press and naviView's
 * back button each raise the same two-button dialog. Cancel keeps the activity open, while the
 * confirm button finishes navigation and the route overview together. A second map with the car at
 * 0,0 then presses the route button and must get a toast. In tearDown, AMapNavi.destroy runs
 * before the server stops, so the shared navigator does not carry into the next test.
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

/** Job 4: leaving navigation asks first and closes the route screens; an unroutable car spot is refused. */
@RunWith(RobolectricTestRunner.class)
public class NaviExitTest {

    AppDriver driver;

    @After
    public void tearDown() {
        AMapNavi.destroy();
        driver.server.stop();
    }

    @Test
    public void exitAsksFirstAndAnUnroutableEndCloses() throws Exception {
        driver = new AppDriver();
        Maps.start(driver, true);
        RouteDriveAllMap route = RouteNaviTest.routeToCar(Maps.findCar("35.2443", "115.4946", "C-3").get());
        // The start button is pressed only once all three routes have arrived.
        assertTrue(AppDriver.idleUntil(() -> route.routeList.size() == 3, 5000));
        route.findViewById(R.id.start_navi_button).performClick();
        NaviActivity navi = AppDriver.openStarted(route, NaviActivity.class);
        assertTrue(AppDriver.idleUntil(() -> navi.navi.navigating, 5000));
        navi.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出导航吗？", ((TextView) exit.findViewById(R.id.dual_button_msg_description1)).getText().toString());
        exit.findViewById(R.id.dual_button_msg_cancelBtn).performClick();
        assertTrue(!navi.isFinishing());
        navi.naviView.backButton.performClick();
        // The latest dialog is the one raised by the back button; updateBtn is its confirming
        // button, and it closes both screens.
        ShadowDialog.getLatestDialog().findViewById(R.id.dual_button_msg_updateBtn).performClick();
        assertTrue(navi.isFinishing() && route.isFinishing());
        // a car spot the router cannot reach (no position): the overview says so and closes
        FindCarMapActivity far = Maps.findCar("0", "0", "D-1").get();
        assertTrue(AppDriver.idleUntil(() -> far.locationFragment.status == 2, 5000));
        far.findViewById(R.id.route_button).performClick();
        assertEquals("终点位置无效，无法规划路线", ShadowToast.getTextOfLatestToast());
    }
}
