/*
 * Covers the one-tap login screen on a SIM whose line number is known. Logged out, Me's avatar
 * area opens the screen, which shows the masked number with the agreement ticked. Unticking blocks
 * the login, and the agreement's privacy link opens its bundled page. With the box ticked, the
 * carrier refuses and the SMS login screen takes over and completes the login. Last, two fresh
 * one-tap screens built from an intent check the other-login button and the back key.
 */
package com.zaltelin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.rallenex.quick_login.ui.UnicomPrivacyWebViewActivity;
import com.rallenex.quick_login.ui.UnicomQuickLoginActivity;
import com.rallenex.quick_login.widget.PrivacyTextView;
import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.passport.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: China Unicom one-tap login on a Unicom SIM: masked number, the ticked agreement, its pages; the carrier refuses, so the SMS login takes over. */
@RunWith(RobolectricTestRunner.class)
public class UnicomLoginTest {

    @Test
    public void oneTapScreenFallsBackToSmsLogin() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            TelephonyManager telephony = (TelephonyManager) AppDriver.app().getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM operator and line number set here are what the one-tap screen masks:
            // 18612345678 shows as 186****5678.
            shadowOf(telephony).setSimOperator("46001");
            shadowOf(telephony).setLine1Number("18612345678");
            MainActivity main = AccountDriver.start(driver);

            // Me's login prompt offers the one-tap login with the masked number, the agreement ticked
            main.meRadioButton.performClick();
            // Logged out, the avatar area leads to the one-tap screen rather than straight to
            // LoginActivity.
            main.meLayout.binding.avatarArea.performClick();
            AppDriver.idle(50);
            UnicomQuickLoginActivity quick = AppDriver.openStarted(main, UnicomQuickLoginActivity.class);
            assertEquals("186****5678", quick.mobileView.getText().toString());
            assertTrue(quick.privacyCheckBox.isChecked());

            // the agreement must be ticked
            quick.privacyCheckBox.setChecked(false);
            quick.loginButton.performClick();
            assertEquals(quick.getString(R.string.quick_login_auth_agreen_tip), ShadowToast.getTextOfLatestToast());
            assertFalse(quick.loginInProgress);

            // the agreement's privacy link opens its page
            PrivacyTextView privacy = quick.findViewById(R.id.privacy_text);
            Spanned text = (Spanned) privacy.getText();
            // The agreement text holds three clickable spans; only the one whose text is 《隐私政策》 is
            // clicked, found by comparing each span's text.
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            assertEquals(3, links.length);
            for (ClickableSpan link : links) {
                if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().equals("《隐私政策》")) {
                    link.onClick(privacy);
                }
            }
            UnicomPrivacyWebViewActivity page = AppDriver.openStarted(quick, UnicomPrivacyWebViewActivity.class);
            // The privacy page loads the same bundled asset that web page 8 uses.
            assertEquals("file:///android_asset/meixingyinsi.html", shadowOf(page.webView).getLastLoadedUrl());
            page.goBackView.performClick();
            assertTrue(page.isFinishing());

            // ticked: the login runs; the carrier refuses, the SMS login takes over and logs in
            quick.privacyCheckBox.setChecked(true);
            quick.loginButton.performClick();
            // The loading bar shows as soon as the login starts; 50 ms later the refusal toast is
            // up and the screen is finishing.
            assertEquals(View.VISIBLE, quick.loadingBar.getVisibility());
            AppDriver.idle(50);
            assertEquals("一键登录认证失败，请使用验证码登录", ShadowToast.getTextOfLatestToast());
            assertTrue(quick.isFinishing());
            LoginActivity sms = AppDriver.openStarted(quick, LoginActivity.class);
            // The SMS login uses the SIM's number, so the Me header shows the same masked number.
            AccountDriver.logIn(driver, sms, "18612345678");
            assertTrue(AccountManager.getInstance().isLoggedIn());
            assertEquals("186****5678", main.meLayout.binding.nameText.getText().toString());

            // other login and back on the one-tap screen
            Intent offer = new Intent(main, UnicomQuickLoginActivity.class).putExtra("mobile", "186****5678");
            UnicomQuickLoginActivity other = Robolectric.buildActivity(UnicomQuickLoginActivity.class, offer).setup().get();
            other.onOtherLoginClick(null);
            assertTrue(other.isFinishing());
            assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
            UnicomQuickLoginActivity back = Robolectric.buildActivity(UnicomQuickLoginActivity.class, offer).setup().get();
            // The back key finishes the one-tap screen as well.
            back.onBackPressed();
            assertTrue(back.isFinishing());
        } finally {
            driver.server.stop();
        }
    }
}
