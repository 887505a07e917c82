/*
 * Opens the main screen through the cold start and moves between its three pages both by tapping
 * the tabs and by paging. After each move it checks that the page and the checked tab agree. While
 * logged out, the server log must show no notice request and no notice dialog may exist.
 */
package com.zaltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaltelin.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the main screen's three pages and their tab buttons, reached through the cold start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void tabsShowTheirPagesAndPagingChecksTheTab() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            driver.server.world.addCity("371700", "菏泽", "371702");
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
            MainActivity main = AppDriver.tapStart(driver.agreeAndGrant());

            // Home, Park and Me, on Home first
            assertEquals(3, main.viewPager.getAdapter().getCount());
            assertEquals("首页 找车位 我的", main.homeRadioButton.getText() + " " + main.parkRadioButton.getText()
                    + " " + main.meRadioButton.getText());
            assertTabs(main, 0);
            assertTrue(AppDriver.visibleTexts(main.homeLayout).contains("附近停车场"));
            assertTrue(AppDriver.visibleTexts(main.meLayout).contains("点击登录"));
            // The Park page is already laid out, with its map visible, while Home is still the
            // current page.
            assertTrue(main.parkingLayout.mapView.getVisibility() == View.VISIBLE);

            // a tap on a tab shows its page
            main.parkRadioButton.performClick();
            assertTabs(main, 1);
            main.meRadioButton.performClick();
            assertTabs(main, 2);
            main.homeRadioButton.performClick();
            assertTabs(main, 0);
            // A second tap on the tab already checked keeps page 0.
            main.homeRadioButton.performClick();
            assertTabs(main, 0);

            // paging (a swipe) checks the page's tab
            main.viewPager.setCurrentItem(2);
            // setCurrentItem stands in for a swipe here. The tab follows the page, the reverse of
            // the taps above.
            assertTabs(main, 2);
            main.viewPager.setCurrentItem(1);
            assertTabs(main, 1);
            main.viewPager.setCurrentItem(0);
            assertTabs(main, 0);

            // logged out: no parking notice is asked for or shown
            AppDriver.idle(300);
            // The 300 ms idle before this check gives any notice request time to reach the server
            // log.
            assertFalse(driver.server.log().toString().contains("parking/notice"));
            assertNull(main.spotDialog);
        } finally {
            driver.server.stop();
        }
    }

    /**
     * Idles first so the click or page change has settled. Then exactly one tab may be checked,
     * the one matching the page.
     */
    private static void assertTabs(MainActivity main, int page) throws InterruptedException {
        AppDriver.idle(50);
        assertEquals(page, main.viewPager.getCurrentItem());
        assertEquals(page == 0, main.homeRadioButton.isChecked());
        assertEquals(page == 1, main.parkRadioButton.isChecked());
        assertEquals(page == 2, main.meRadioButton.isChecked());
    }
}
