/*
 * Restores a saved login and opens the main screen with push, then waits for the notice request's
 * 200 reply. No dialog may follow, even though another user has a notice.
 */
package com.zaltelin;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.World;

/** Job 5: a logged-in user the server has no parking notice for gets none (logged out: MainScreenTest). */
@RunWith(RobolectricTestRunner.class)
public class ParkingNoticeNoneTest {

    @Test
    public void userWithoutNoticeGetsNone() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.server.world.addCity("371700", "菏泽", "371702");
            World.User user = driver.server.world.addUser("13800000001");
            driver.server.world.addUser("13800000002").notice = "别人的通知";
            MainDriver.saveLogin(user);
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
            MainActivity main = MainDriver.tapStartWithPush(driver.agreeAndGrant());
            assertTrue(AccountManager.getInstance().isLoggedIn());

            assertTrue(AppDriver.idleUntil(() -> driver.server.log().contains("POST parking/notice -> 200"), 10000));
            // The reply alone is not enough; this wait gives a dialog time to appear if one would.
            AppDriver.idle(300);
            assertNull(main.spotDialog);
        } finally {
            driver.server.stop();
        }
    }
}
