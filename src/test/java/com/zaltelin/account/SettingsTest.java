/*
 * Walks the settings area of a logged-in user. Settings shows the customer-service dialog and
 * leads to About. About shows its version and leads to Contact us and the agreements page, whose
 * five entries each start a web page. Last, WebViewActivity is built for each page number 1-10 and
 * its title and loaded address are checked. Each screen is obtained from the one that started it
 * through AppDriver.openStarted, so the screens must be opened in this order.
 */
package com.zaltelin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.AboutActivity;
import com.zaltelin.ui.ContactUsActivity;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.MeUserAgreementActivity;
import com.zaltelin.ui.SettingActivity;
import com.zaltelin.ui.web.WebViewActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import core.parking.ui.widget.dialog.ConfirmDialog;
import core.sdk.auth.model.config.AppConfig;

/** Job 6: Settings (about, the customer-service phone), About with the version, Contact us, the agreements and the web pages 1-10. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsAboutContactAgreementsAndPages() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            MainActivity main = AccountDriver.start(driver);
            // The Me settings entry is reached after a login.
            AccountDriver.logIn(driver, AccountDriver.openLogin(main), "13300133000");
            main.meLayout.binding.settingItem.performClick();
            SettingActivity settings = AppDriver.openStarted(main, SettingActivity.class);
            assertEquals("设置", ((TextView) settings.findViewById(R.id.common_title_name)).getText().toString());

            // the customer-service phone: a one-button dialog
            settings.onOnlineServiceClick(null);
            ConfirmDialog service = (ConfirmDialog) ShadowDialog.getLatestDialog();
            assertEquals("在线客服", service.title);
            assertTrue(service.message.toString().contains("400-000-0000"));
            // The dialog has only the OK button: cancel is GONE, and OK closes it.
            assertEquals(View.GONE, service.findViewById(R.id.confirm_dialog_cancel).getVisibility());
            service.findViewById(R.id.confirm_dialog_ok).performClick();
            assertFalse(service.isShowing());

            // About with the version; Contact us from there
            settings.onAboutUsClick(null);
            AboutActivity about = AppDriver.openStarted(settings, AboutActivity.class);
            // About shows a fixed "version 1.0", while Contact us builds its text from AppConfig's
            // version.
            assertEquals("version 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
            about.onContactUsClick(null);
            ContactUsActivity contact = AppDriver.openStarted(about, ContactUsActivity.class);
            assertEquals("联系我们", contact.binding.titleBar.titleText.getText().toString());
            assertEquals("version " + AppConfig.getInstance().version, contact.binding.versionText.getText().toString());
            // The title bar's back button finishes Contact us.
            contact.binding.titleBar.backButton.performClick();
            assertTrue(contact.isFinishing());

            // the agreements page: each entry opens its web page
            about.onUserAgreementClick(null);
            MeUserAgreementActivity agreements = AppDriver.openStarted(about, MeUserAgreementActivity.class);
            agreements.onSelfPannelClick(null);
            agreements.onPayAgreementClick(null);
            agreements.onPrivacyAgreementClick(null);
            agreements.onServerRuleClick(null);
            agreements.onRechargeServiceClick(null);
            // Read against the calls above, onRechargeServiceClick opened page 10,
            // onServerRuleClick 9, onPrivacyAgreementClick 8, onPayAgreementClick 6 and
            // onSelfPannelClick 5.
            for (int page : new int[]{10, 9, 8, 6, 5}) { // the last opened comes first
                Intent opened = shadowOf(agreements).getNextStartedActivity();
                assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(page, opened.getIntExtra("loadUrl", 0));
            }

            // the web pages 1-10: title and address; 8, 9, 10 are the agreements shipped with the app
            String[] titles = {"常见问题", "银行卡列表", "帮助", "开票说明", "小额免密支付协议", "个人银行电子账户管理协议",
                    "资讯详情", "隐私政策", "服务协议", "代为加油卡充值服务协议"};
            // assets[page - 8] maps pages 8, 9 and 10 to their asset files: page 9 loads
            // meixingfuwu.html.
            String[] assets = {"meixingyinsi.html", "meixingfuwu.html", "jiayoukafuwuxieyi.html"};
            for (int page = 1; page <= 10; page++) {
                // Every page gets the same loadRealUrl extra; only page 7 is expected to load it.
                Intent intent = new Intent(main, WebViewActivity.class).putExtra("loadUrl", page)
                        .putExtra("loadRealUrl", "https://news.example/N1");
                WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
                assertEquals(titles[page - 1], web.titleView.getText().toString());
                String url = shadowOf(web.webView).getLastLoadedUrl();
                // Page 1 loads the configured base URL, page 7 the passed address, pages 8-10 a
                // bundled asset, and the rest any https address.
                if (page == 1) {
                    assertEquals(AppConfig.current.baseUrl, url);
                } else if (page == 7) {
                    assertEquals("https://news.example/N1", url);
                } else if (page >= 8) {
                    assertEquals("file:///android_asset/" + assets[page - 8], url);
                    // The asset is also opened, and a first byte read proves the file is there and
                    // not empty.
                    try (InputStream in = AppDriver.app().getAssets().open(assets[page - 8])) {
                        assertTrue(in.read() >= 0);
                    }
                } else {
                    assertTrue(url, url.startsWith("https://"));
                }
            }
        } finally {
            driver.server.stop();
        }
    }
}
