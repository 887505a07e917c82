/*
 * One user has a notice and another has their own. The first user's saved login is restored and
 * the main screen opened through the push-aware start. The dialog must show this user's text, and
 * its view button must close it and start ParkingMsgActivity.
 */
package com.zaltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.ParkingMsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.World;

/**
 * Job 5: a user logged in (the app restores the saved login) gets the parking notice the server
 * has for them (signed POST parking/notice) when the main screen opens; "查看" opens the parking
 * messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingNoticeTest {

    @Test
    public void loggedInUserSeesTheirNotice() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.server.world.addCity("371700", "菏泽", "371702");
            World.User user = driver.server.world.addUser("13800000001");
            user.notice = "您的车辆鲁R12345在中华路停车场已停放超过24小时";
            driver.server.world.addUser("13800000002").notice = "别人的通知";
            MainDriver.saveLogin(user);
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
            MainActivity main = MainDriver.tapStartWithPush(driver.agreeAndGrant());
            assertTrue(AccountManager.getInstance().isLoggedIn());

            // spotDialog stays null until the notice arrives, so it being set marks the end of the
            // request.
            assertTrue(AppDriver.idleUntil(() -> main.spotDialog != null, 10000));
            assertTrue(driver.server.log().contains("POST parking/notice -> 200"));
            assertTrue(main.spotDialog.isShowing());
            assertEquals(user.notice, ((TextView) main.spotDialog.findViewById(R.id.notice_message)).getText().toString());

            main.spotDialog.findViewById(R.id.notice_view).performClick();
            // The button dismisses the dialog, then starts the messages screen, whose intent is
            // read off the activity's shadow.
            assertFalse(main.spotDialog.isShowing());
            assertEquals(ParkingMsgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            driver.server.stop();
        }
    }
}
