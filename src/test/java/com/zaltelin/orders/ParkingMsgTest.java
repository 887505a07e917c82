/*
 * Checks the me tab's messages screen against a world holding ten finished stays of one car, one
 * message of code 2002712 and one of code 2002800. Notifications are turned off before the screen
 * opens so its prompt appears and can be followed to the system settings. Then the first page and
 * one load-more are counted.
 */
package com.zaltelin.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.zaltelin.AppDriver;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ParkingMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.World;

/**
 * Job 9: Me -> 消息: the parking notices of the user's car (entries, exits) in pages of 15, other
 * notice types left out; with notifications off, the prompt leads to the notification settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingMsgTest {

    @Test
    public void pagedNoticesAndNotificationPrompt() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            World world = driver.server.world;
            World.User user = CarDriver.user(driver, "13700137041");
            World.Parking parking = world.addParking("371700", "西街停车场", "西街1号", 35.24, 115.48, 50, 10);
            parking.hour_price = 300;
            world.cars.addCar(user, "鲁R12345", 1, null);
            long now = System.currentTimeMillis() / 1000;
            // Day by day from ten days back, each entry is followed 3000 s later by its exit: 20
            // parking notices, the oldest an entry.
            for (int i = 0; i < 10; i++) {
                world.cars.enter("鲁R12345", 1, parking.parking_id, now - 86400 * (10 - i));
                world.cars.exit("鲁R12345", 1, now - 86400 * (10 - i) + 3000);
            }
            // Newer than every stay; the 2002800 message is newer still but is the one left out.
            world.pay.addMessage(user, 2002712, "欠费提醒", "您有一笔停车费未缴", now - 60);
            world.pay.addMessage(user, 2002800, "系统公告", "版本更新", now - 30);

            MainActivity main = OrderDriver.start(driver, "13700137041");
            // Turned off after login and before the messages item is tapped, so the prompt is
            // raised when the screen opens.
            shadowOf(AppDriver.app().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
            main.meRadioButton.performClick();
            main.meLayout.binding.messageItem.performClick();
            ParkingMsgActivity msg = AppDriver.openStarted(main, ParkingMsgActivity.class);

            // notifications are off: 设置 opens this app's notification settings
            CarDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置").performClick();
            Intent settings = shadowOf(msg).getNextStartedActivity();
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

            // the first page: 14 parking notices of 15 (the system notice left out), newest first
            assertTrue(AppDriver.idleUntil(() -> msg.adapter != null, 10000));
            // The server's first 15, newest first, are the left-out message, the 2002712 message
            // and 13 stay notices; dropping one leaves 14.
            assertEquals(14, msg.messages.size());
            assertEquals("欠费提醒", msg.messages.get(0).getTitle());
            assertTrue(msg.nextUrl != null);
            msg.dragListener.onLoadMore();
            // The next page brings the remaining 7 stay notices, 21 in all; the last is the entry
            // ten days back, and no further URL is left.
            assertTrue(AppDriver.idleUntil(() -> msg.messages.size() == 21, 10000));
            assertEquals("入场通知", msg.messages.get(20).getTitle());
            assertEquals(null, msg.nextUrl);
        } finally {
            driver.server.stop();
        }
    }
}
