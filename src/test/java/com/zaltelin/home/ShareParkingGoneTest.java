/*
 * Opens the shared parking detail for the id S9, which this test expects to be no longer let. It
 * then checks three things: the gone message shows on load, tapping collect gives the longer
 * gone-or-unbound message in place of a favourite, and the banner stays hidden. The server is
 * stopped however the test ends.
 */
package com.zaltelin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ShareParkingDetailActivity;

import lib.client.navi.NaviSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.HomeRoutes;
import server.World;

/** Job 12: a shared parking no longer let: the message; no favourite without its park id. */
@RunWith(RobolectricTestRunner.class)
public class ShareParkingGoneTest {

    @Test
    public void aGoneParkingSaysSo() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            Home.city(driver);
            Home.start(driver);
            Intent open = new Intent(AppDriver.app(), ShareParkingDetailActivity.class).putExtra("parkingId", "S9");
            ShareParkingDetailActivity detail = Robolectric.buildActivity(ShareParkingDetailActivity.class, open).setup().get();
            // The gone toast comes from the detail's load, which can land after setup returns, so
            // idleUntil polls for it for up to 5000 ms rather than checking once.
            assertTrue(AppDriver.idleUntil(() -> ShadowToast.showedToast("该停车场已下架"), 5000));
            // Collecting needs a park id, so on a gone space the tap must answer with a toast
            // instead of a favourite.
            detail.binding.collectLayout.performClick();
            assertEquals("该停车场已下架或解绑", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, detail.binding.banner.getVisibility());
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the driver's server
            // running.
            driver.server.stop();
        }
    }
}
