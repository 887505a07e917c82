/*
 * Seeds two paid orders through the server's own HTTP routes, a month-service order and a pay-card
 * order for the same plate, then opens Me → my month services and checks each tab's list and the
 * identity entry. paidOrder posts a form, takes order_id from the JSON answer and marks that order
 * paid in the world, so no pay flow runs. Both tab lists load asynchronously and are awaited with
 * idleUntil. The identity tap opens the upload screen because the user is not verified.
 */
package com.zaltelin.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.zaltelin.AppDriver;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.h5.H5;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.apollo.MyMonthServiceActivity;
import com.zaltelin.ui.wallet.UploadCarIdentityPicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.ZoneId;

import server.CardRoutes;
import server.World;

/** Job 7: Me -> my month services: the paid month card and pay card on their tabs; the identity check leads to the upload. */
@RunWith(RobolectricTestRunner.class)
public class MyMonthServicesTest {

    /**
     * Posts the form with the user's token, reads order_id from the JSON body and sets paid on the
     * matching world order; an answer without order_id throws and fails the test.
     */
    static String paidOrder(World world, String path, String token, String form) throws Exception {
        String id = JsonParser.parseString(H5.http("POST", path, token, form)).getAsJsonObject().get("order_id").getAsString();
        // The write is made while holding the world's monitor, so it is serialised with any other
        // code that locks the same world object.
        synchronized (world) {
            world.orders.get(id).paid = true;
        }
        return id;
    }

    @Test
    public void tabsShowPaidCardsAndIdentityLeadsToUpload() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137032");
            World.Parking parking = world.addParking("371700", "东方停车场", "中华路1号", 35.2412, 115.4812, 100, 50);
            CardRoutes.Services.add(world, parking, "S1", "月租卡", 30000, 7, 1);
            MainActivity main = CarDriver.startLoggedIn(driver, "13700137032");
            // The plate holds non-ASCII characters, so it is percent-encoded as UTF-8 before going
            // into the form body.
            String plate = URLEncoder.encode("鲁R12345", "UTF-8");
            // Epoch seconds of today's local midnight, used as the service start so the service
            // covers the current day.
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            paidOrder(world, "parkings/" + parking.parking_id + "/month_services/S1/orders", user.access_token,
                    "pay_type=allinpay_wxapp&plate_color=1&car_id=" + plate + "&start_time=" + today);
            // An option of 10000 with gift 0 for the city; the pay-card form repeats these values
            // together with the option's id.
            CardRoutes.PayCards.Option option = world.monthCards.payCards.addOption("371700", 10000, 0);
            paidOrder(world, "pay_card_orders", user.access_token, "city_code=371700&plate_color=1&car_id=" + plate
                    + "&option_id=" + option.option_id + "&amount=10000&gift_amount=0&pay_type=allinpay_wxapp");

            main.meLayout.binding.monthServiceItem.performClick();
            MyMonthServiceActivity mine = AppDriver.openStarted(main, MyMonthServiceActivity.class);
            assertTrue(AppDriver.idleUntil(() -> mine.monthCardLayout.cards.size() == 1, 10000));
            assertEquals("月租卡", mine.monthCardLayout.cards.get(0).getCardName());
            assertEquals("东方停车场", mine.monthCardLayout.cards.get(0).getParkingName());
            // Switching tabs starts the pay-card list load, awaited apart from the month-card
            // list.
            mine.onPayCardClick(null);
            assertTrue(AppDriver.idleUntil(() -> mine.payCardLayout.items.size() == 1, 10000));
            assertEquals("鲁R12345", mine.payCardLayout.items.get(0).getCarId());
            assertEquals("认证之后，支持查看部分停车场线下支付卡", mine.binding.identityHintText.getText().toString());

            // not verified: the identity upload opens
            mine.onIdentityClick(null);
            assertTrue(AppDriver.idleUntil(() -> shadowOf(mine).peekNextStartedActivity() != null, 10000));
            Intent upload = shadowOf(mine).getNextStartedActivity();
            assertEquals(UploadCarIdentityPicActivity.class.getName(), upload.getComponent().getClassName());
            // The upload is told it was opened from this screen with car_identity_from 1; the car
            // detail screen passes 2.
            assertEquals(1, upload.getIntExtra("car_identity_from", 0));
        } finally {
            driver.server.stop();
        }
    }
}
