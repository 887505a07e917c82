/*
 * Opens the coming-soon page with various formType extras and checks the title each gives; an
 * unknown type and a missing one both fall back to 敬请期待, and the back button finishes the page.
 */
package com.zaltelin.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.PleaseWaitingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the "coming soon" page titled by the feature that opened it; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class PleaseWaitingTest {

    AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        Community.startApp(driver);
    }

    @After
    public void tearDown() {
        driver.server.stop();
    }

    static String title(Activity page) {
        // Reads the text of the shared title bar's name view.
        return ((TextView) page.findViewById(R.id.common_title_name)).getText().toString();
    }

    @Test
    public void titledByFeature() throws Exception {
        assertEquals("生活商城", title(waiting("home_menu_life_mall")));
        assertEquals("充电站", title(waiting("home_menu_charging_station")));
        assertEquals("钱包", title(waiting("me_wallet")));
        assertEquals("敬请期待", title(waiting("home_menu_other")));
        PleaseWaitingActivity page = waiting(null);
        assertEquals("敬请期待", title(page));
        page.findViewById(R.id.common_title_back).performClick();
        assertTrue(page.isFinishing());
    }

    static PleaseWaitingActivity waiting(String formType) {
        // A null formType puts a null extra, which checks how the screen handles a missing value.
        return Community.open(PleaseWaitingActivity.class, new Intent().putExtra("formType", formType)).get();
    }
}
