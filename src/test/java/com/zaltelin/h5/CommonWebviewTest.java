/*
 * Reaches the privacy agreement WebViewActivity as a logged-in user, going through Me, settings,
 * about and the agreements screen. It then checks CommonWebview's custom scroll listener. Each
 * scrollTo reports the new x and y followed by the old x and y. Setting another listener replaces
 * the first. Setting null leaves scrolling working with nobody told.
 */
package com.zaltelin.h5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zaltelin.AppDriver;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.ui.AboutActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.MeUserAgreementActivity;
import com.zaltelin.ui.SettingActivity;
import com.zaltelin.ui.web.WebViewActivity;
import com.zaltelin.ui.widget.CommonWebview;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 5: the web page screen embeds CommonWebview; its one scroll listener hears each scroll of the page. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebviewTest {

    AppDriver driver;

    @After
    public void tearDown() {
        driver.server.stop();
    }

    @Test
    public void scrollListenerHearsThePage() throws Exception {
        driver = new AppDriver();
        MainActivity main = AccountDriver.start(driver);
        AccountDriver.logIn(driver, AccountDriver.openLogin(main), "13300133000");
        main.meLayout.binding.settingItem.performClick();
        SettingActivity settings = AppDriver.openStarted(main, SettingActivity.class);
        settings.onAboutUsClick(null);
        AboutActivity about = AppDriver.openStarted(settings, AboutActivity.class);
        about.onUserAgreementClick(null);
        MeUserAgreementActivity agreements = AppDriver.openStarted(about, MeUserAgreementActivity.class);
        agreements.onPrivacyAgreementClick(null);
        WebViewActivity privacy = AppDriver.openStarted(agreements, WebViewActivity.class);
        // The cast fails with an exception unless the screen embeds a CommonWebview.
        CommonWebview view = (CommonWebview) privacy.webView;

        List<String> heard = new ArrayList<>();
        view.setOnCustomScroolChangeListener((l, t, oldl, oldt) -> heard.add(l + "," + t + "," + oldl + "," + oldt));
        view.scrollTo(0, 240);
        view.scrollTo(0, 600);
        // The old values are the previous position: scrolling from 0 to 240 reports 0,240,0,0, and
        // on to 600 reports 0,600,0,240.
        assertArrayEquals(new String[]{"0,240,0,0", "0,600,0,240"}, heard.toArray());

        // a later listener replaces it; none: scrolling goes on unheard
        List<String> second = new ArrayList<>();
        view.setOnCustomScroolChangeListener((l, t, oldl, oldt) -> second.add(String.valueOf(t)));
        view.scrollTo(0, 100);
        view.setOnCustomScroolChangeListener(null);
        view.scrollTo(0, 0);
        // The first list stays at two entries, the second heard only the scroll to 100, and the
        // view still moved to 0 with no listener set.
        assertEquals(2, heard.size());
        assertEquals(List.of("100"), second);
        assertEquals(0, view.getScrollY());
    }
}
