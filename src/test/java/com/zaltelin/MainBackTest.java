/*
 * Presses back three times on the main screen. The first press and a press after the three-second
 * window each warn with a toast and keep the activity. A press inside the window finishes it and
 * clears its state receiver.
 */
package com.zaltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.zaltelin.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5: back on the main screen exits only when pressed twice within three seconds. */
@RunWith(RobolectricTestRunner.class)
public class MainBackTest {

    @Test
    public void backOnceWarnsTwiceExits() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.server.world.addCity("371700", "菏泽", "371702");
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
            MainActivity main = AppDriver.tapStart(driver.agreeAndGrant());
            AppDriver.idle(100);

            // once: the toast, and the screen stays
            pressBack(main);
            assertEquals("再按一次，退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());

            // the second press more than three seconds later only warns again
            ShadowToast.reset();
            // 3100 ms is past the 3000 ms window. Both the real clock and the main looper's clock
            // are moved on, so the gap shows on whichever one the app reads.
            Thread.sleep(3100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
            pressBack(main);
            assertEquals("再按一次，退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());

            // twice in a row: the app exits
            ShadowToast.reset();
            pressBack(main);
            assertTrue(main.isFinishing());
            // The toast was reset just before this press, so null proves the exiting press shows
            // no toast.
            assertNull(ShadowToast.getTextOfLatestToast());
            assertNull(main.stateReceiver);
        } finally {
            driver.server.stop();
        }
    }

    /**
     * Sends only the key-down event, then idles 50 ms so the toast or the finish has happened
     * before the asserts.
     */
    private static void pressBack(MainActivity main) throws InterruptedException {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppDriver.idle(50);
    }
}
