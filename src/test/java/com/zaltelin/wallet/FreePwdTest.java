/*
 * Checks the small-amount password-free toggle on the settings screen for a wallet opened without
 * a pay password. The tip link opens a web page with loadUrl 5. Toggling first shows an
 * AgreementOverTimeDialog. Cancel starts nothing, and confirm starts SetPayPwdActivity with source
 * 14 and isOpen. The test then writes a password and small_open into the server state and returns,
 * so the toggle shows on. Toggling off asks for the pay password and clears small_open.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.SetPayPwdActivity;
import com.zaltelin.ui.wallet.SmallAmountAuthenticationActivity;
import com.zaltelin.ui.wallet.WalletActivity;
import com.zaltelin.ui.wallet.WalletSettingActivity;
import com.zaltelin.ui.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import core.parking.ui.widget.dialog.AgreementOverTimeDialog;

import server.WalletRoutes;

/** Job 9: small-amount password-free payment, on as the settings load it, turned off there with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class FreePwdTest {

    @Test
    public void settingsToggleTurnsItOffWithThePassword() throws Exception {
        WalletDriver d = new WalletDriver();
        // opened(null) gives a wallet with no pay password, which is what makes the toggle offer
        // to set one.
        WalletRoutes.Wallet w = d.opened(null);
        d.logIn();
        WalletActivity wallet = d.openWallet();
        WalletDriver.tap(wallet, "设置");
        WalletSettingActivity settings = AppDriver.openStarted(wallet, WalletSettingActivity.class);
        settings.findViewById(com.zaltelin.R.id.half_penny_tip).performClick();
        Intent agreement = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(5, agreement.getIntExtra("loadUrl", 0));

        // no pay password yet: a cancelled offer to set one, then a confirmed one, still asks to turn it on
        assertTrue(AppDriver.idleUntil(() -> d.driver.server.log().contains("POST wallet/pay_setting -> 200"), 10000));
        AppDriver.idle(300);
        settings.halfPennyToggle.performClick();
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AgreementOverTimeDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        // Cancel is clicked, then the toggle again, so the confirm path below is reached on a
        // fresh dialog.
        ShadowDialog.getLatestDialog().findViewById(com.zaltelin.R.id.dialog_cancel).performClick();
        settings.halfPennyToggle.performClick();
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AgreementOverTimeDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        ShadowDialog.getLatestDialog().findViewById(com.zaltelin.R.id.dialog_confirm).performClick();
        Intent set = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetPayPwdActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(14, set.getIntExtra("source", 0));
        assertTrue(set.getBooleanExtra("isOpen", false));
        // The password and small_open are written into the server state directly, as if the
        // started password flow had finished.
        w.password = "147258";
        w.small_open = true;
        // Coming back makes the settings screen read the setting again, so the toggle turns
        // selected.
        WalletDriver.comeBack(settings);

        assertTrue(AppDriver.idleUntil(settings.halfPennyToggle::isSelected, 10000));
        settings.halfPennyToggle.performClick();
        assertTrue(AppDriver.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null, 10000));
        SmallAmountAuthenticationActivity auth = AppDriver.openStarted(settings, SmallAmountAuthenticationActivity.class);
        // isOpen false means this authentication turns the payment off rather than on.
        assertFalse(auth.isOpen);
        for (char c : "147258".toCharArray()) {
            // Digits are added one at a time; the test expects the screen to finish after the
            // sixth.
            auth.passwordLayout.appendDigit(String.valueOf(c));
        }
        assertTrue(AppDriver.idleUntil(auth::isFinishing, 10000));
        assertEquals("已关闭小额免密支付", WalletDriver.toast());
        // The server state is off, and after coming back the toggle is no longer selected.
        assertFalse(w.small_open);
        WalletDriver.comeBack(settings);
        assertTrue(AppDriver.idleUntil(() -> !settings.halfPennyToggle.isSelected(), 10000));
    }
}
