/*
 * Robolectric test of the city-switch prompt. It serves two cities from the local server, starts
 * the app with a location in one, then moves the location. It reads the prompts from the dialogs
 * Robolectric recorded, along with the Home title and order button, the session's city and the
 * saved city code.
 */
package com.zaltelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.zaltelin.ui.MainActivity;

import common.biz.core.session.city.AppSession;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.World;

/**
 * Job 5: a fix in another city the server serves (its ad_code) offers to switch to it, once;
 * "切换" makes it the app's city. Fixes in the current city or in a city not served offer nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySwitchTest {

    @Test
    public void fixInAnotherKnownCityOffersTheSwitchOnce() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            // The start location's ad_code 371702 belongs to this city, so the app starts in 菏泽.
            driver.server.world.addCity("371700", "菏泽", "371702");
            World.City jining = driver.server.world.addCity("370800", "济宁", "370811");
            // 济宁 gets a title and a visible order entry so that a switch shows on Home; the test
            // leaves these unset for 菏泽.
            jining.title = "济宁停车";
            jining.order_entry_visible = true;
            AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
            MainActivity main = AppDriver.tapStart(driver.agreeAndGrant());
            AppDriver.idle(300);
            assertEquals("菏泽", main.homeLayout.binding.titleText.getText().toString());
            // Before any switch, Home shows the city name and no order button.
            assertEquals(View.GONE, main.homeLayout.binding.orderButton.getVisibility());

            // in the current city, then in a city not served: no prompt
            assertTrue(switchPrompts().isEmpty());
            // 110101 is not a served ad_code, so only the location text changes.
            MainDriver.moveTo(39.9087, 116.3975, "110101", "北京", "东长安街", "天安门");
            AppDriver.idle(300);
            assertEquals("天安门", main.homeLayout.binding.locationText.getText().toString());
            assertTrue(switchPrompts().isEmpty());

            // in 济宁: the prompt names it; 切换 makes it the app's city and Home takes its settings
            MainDriver.moveTo(35.4150, 116.5870, "370811", "济宁", "太白楼路", "济宁站");
            AppDriver.idle(300);
            List<AgreementOverTimeDialog> prompts = switchPrompts();
            // Exactly one prompt: moving into the served city shows it once.
            assertEquals(1, prompts.size());
            AgreementOverTimeDialog prompt = prompts.get(0);
            assertTrue(prompt.isShowing());
            assertEquals("定位到您在济宁，是否立即切换城市", prompt.message);
            // Confirming makes 370800, the code 济宁 was added under, the session's current city.
            prompt.findViewById(R.id.dialog_confirm).performClick();
            AppDriver.idle(100);
            assertEquals("370800", AppSession.getInstance().currentCity.cityCode);
            assertEquals("济宁停车", main.homeLayout.binding.titleText.getText().toString());
            assertEquals(View.VISIBLE, main.homeLayout.binding.orderButton.getVisibility());
            // The choice is also saved under city_code in the app_session preferences.
            assertEquals("370800", AppDriver.app().getSharedPreferences("app_session", 0).getString("city_code", null));

            // back in 菏泽, now another served city: the prompt is not offered again
            MainDriver.moveTo(35.2410, 115.4810, "371702", "菏泽", "中华路3号", "中华路");
            AppDriver.idle(300);
            assertEquals("中华路", main.homeLayout.binding.locationText.getText().toString());
            // Still one recorded prompt: returning to 菏泽 shows no new prompt, and the city stays
            // 370800.
            assertEquals(1, switchPrompts().size());
            assertEquals("370800", AppSession.getInstance().currentCity.cityCode);
        } finally {
            // Stopping the server in finally frees port 18080 for the next test, even when an
            // assertion fails.
            driver.server.stop();
        }
    }

    private static List<AgreementOverTimeDialog> switchPrompts() {
        List<AgreementOverTimeDialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs whose message starts with the prompt text count, so other dialogs of
            // the same class are ignored.
            if (dialog instanceof AgreementOverTimeDialog && ((AgreementOverTimeDialog) dialog).message.startsWith("定位到您在")) {
                found.add((AgreementOverTimeDialog) dialog);
            }
        }
        return found;
    }
}
