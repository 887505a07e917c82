/*
 * Checks a shared parking's detail screen for a logged-in user. The server's share fills name,
 * address, distance, dates, daily hours, owner and pictures. The favourite toggle flips only after
 * the server answers and adds or removes a favourite there. The route button hands the spot to
 * NaviSession and opens the drive map, and the owner's phone row starts a tel: view intent. A
 * share without coordinates still shows owner and pictures.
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

import server.HomeRoutes;
import server.World;

/** Job 12: a shared parking's detail; favourite and unfavourite, navigate to it, call its owner. */
@RunWith(RobolectricTestRunner.class)
public class ShareParkingDetailTest {

    @Test
    public void detailFavouriteRouteAndCall() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            Home.city(driver);
            World world = driver.server.world;
            world.addUser("13800000005");
            // At latitude 35.2500, about 1.0 km from the device's location, as the 1.0公里 check
            // expects.
            HomeRoutes.Share share = world.home.addShare("银座共享车位", "人民路8号", 35.2500, 115.4810, "王经理", "13912345678");
            share.start_time = "2026-12-01";
            share.end_time = "2026-12-31";
            share.duration_start = "08:00";
            share.duration_end = "18:00";
            share.pictures = new String[]{"http://127.0.0.1:18080/img/s1.png", "http://127.0.0.1:18080/img/s2.png"};
            MainActivity main = Home.start(driver);
            Home.logIn(driver, main, "13800000005");
            // The returned intent is dropped so that later Home.started() reads see only this
            // screen's taps.
            Home.started();

            Intent open = new Intent(AppDriver.app(), ShareParkingDetailActivity.class)
                    .putExtra("parkingId", share.parking_id).putExtra("parkId", share.parking_id);
            ShareParkingDetailActivity detail = Robolectric.buildActivity(ShareParkingDetailActivity.class, open).setup().get();
            assertTrue(AppDriver.idleUntil(() -> detail.parkingDetail != null, 5000));
            // A short extra idle after parkingDetail appears, so binding that finishes after the
            // field is set has run before the texts are read.
            AppDriver.idle(200);
            assertEquals("银座共享车位", detail.binding.parkingName.getText().toString());
            assertEquals("人民路8号", detail.binding.parkingAddress.getText().toString());
            assertEquals("1.0公里", detail.binding.parkingDistance.getText().toString());
            assertEquals("2026-12-01 - 2026-12-31", detail.binding.shareTime.getText().toString());
            // The daily window shows as 每天 followed by duration_start-duration_end.
            assertEquals("每天 08:00-18:00", detail.binding.parkingDuration.getText().toString());
            assertEquals("王经理", detail.binding.ownerName.getText().toString());
            // No company was given to addShare, and the screen shows -- for it.
            assertEquals("--", detail.binding.ownerCompany.getText().toString());
            assertEquals(View.VISIBLE, detail.binding.ownerPhoneLabel.getVisibility());
            assertEquals(2, detail.binding.banner.items.size());
            assertEquals("收藏", detail.binding.collectText.getText().toString());

            // favourite, then unfavourite: each after the server's answer
            detail.binding.collectLayout.performClick();
            // Each toggle waits on collected, which the test expects to change only once the
            // server has answered; the server's favourite count then goes to 1 and back to 0.
            assertTrue(AppDriver.idleUntil(() -> detail.collected, 5000));
            assertEquals("已收藏", detail.binding.collectText.getText().toString());
            assertEquals(1, world.home.collects.size());
            detail.binding.collectLayout.performClick();
            assertTrue(AppDriver.idleUntil(() -> !detail.collected, 5000));
            assertEquals("收藏", detail.binding.collectText.getText().toString());
            assertEquals(0, world.home.collects.size());

            // route: the route overview from my position to the parking
            detail.binding.routeButton.performClick();
            assertEquals(".ui.RouteDriveAllMap", Home.startedClass());
            assertEquals("银座共享车位", NaviSession.getInstance().end.name);
            assertEquals(35.25, NaviSession.getInstance().end.latLng.getLatitude(), 1e-6);

            // call the owner: the dialer with the number
            ((View) detail.binding.ownerPhoneLabel.getParent()).performClick();
            Intent dial = Home.started();
            assertEquals(Intent.ACTION_VIEW, dial.getAction());
            assertEquals("tel:13912345678", dial.getDataString());

            // a share without coordinates: owner and pictures are still filled
            HomeRoutes.Share bare = world.home.addShare("东关共享车位", "东关街2号", 0, 0, "李经理", "13912345679");
            // Latitude and longitude are set to null after creation, giving a share with no place;
            // the test expects the owner and the single picture to appear anyway.
            bare.lat = null;
            bare.lon = null;
            bare.pictures = new String[]{"http://127.0.0.1:18080/img/s3.png"};
            ShareParkingDetailActivity noPlace = Robolectric.buildActivity(ShareParkingDetailActivity.class, new Intent(AppDriver.app(), ShareParkingDetailActivity.class)
                    .putExtra("parkingId", bare.parking_id).putExtra("parkId", bare.parking_id)).setup().get();
            assertTrue(AppDriver.idleUntil(() -> noPlace.parkingDetail != null, 5000));
            AppDriver.idle(200);
            assertEquals("李经理", noPlace.binding.ownerName.getText().toString());
            assertEquals(1, noPlace.binding.banner.items.size());
        } finally {
            driver.server.stop();
        }
    }
}
