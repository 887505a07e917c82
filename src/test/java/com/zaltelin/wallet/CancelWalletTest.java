/*
 * Checks wallet cancellation from the settings screen. With 100 on the balance the request is
 * refused with a ConfirmDialog. Once the balance is set to zero, the flow runs through a
 * ConfirmTipDialog, a pay-password screen and an SMS screen. A wrong code must leave the wallet in
 * the server state, while the right one removes it, shows a toast and starts WalletActivity.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.IdentityVerificationCancelAcountActivity;
import com.zaltelin.ui.wallet.SMSVerificationCancelAccountActivity;
import com.zaltelin.ui.wallet.WalletActivity;
import com.zaltelin.ui.wallet.WalletSettingActivity;

import common.app.ui.widget.dialog.ConfirmTipDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 10: cancel the wallet: not with money on it; then confirm, the pay password and the bank phone's code. */
@RunWith(RobolectricTestRunner.class)
public class CancelWalletTest {

    @Test
    public void zeroBalanceThenPasswordAndCode() throws Exception {
        WalletDriver d = new WalletDriver();
        d.opened("147258");
        // A non-zero balance makes the first cancel attempt hit the balance-not-zero refusal.
        d.state.credit(d.user, 100, "测试充值");
        d.logIn();
        WalletActivity wallet = d.openWallet();
        WalletDriver.tap(wallet, "设置");
        WalletSettingActivity settings = AppDriver.openStarted(wallet, WalletSettingActivity.class);

        // money on it: refused
        settings.onCancelAccountClick(null);
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                && String.valueOf(((ConfirmDialog) ShadowDialog.getLatestDialog()).message).contains("余额不为零"), 10000));
        // Dismissing the refusal keeps it from staying up over the next attempt.
        ShadowDialog.getLatestDialog().dismiss();

        // The balance is zeroed on the server state directly, so the second attempt passes the
        // balance check.
        d.state.wallet(d.user).balance = 0;
        settings.onCancelAccountClick(null);
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmTipDialog, 10000));
        ((ConfirmTipDialog) ShadowDialog.getLatestDialog()).listener.onConfirm();
        assertTrue(AppDriver.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null, 10000));
        IdentityVerificationCancelAcountActivity check = AppDriver.openStarted(settings, IdentityVerificationCancelAcountActivity.class);
        // The pay password set by opened("147258") is what moves this screen on to the SMS one.
        SetPayPasswordTest.type(check.passwordLayout, "147258");
        assertTrue(AppDriver.idleUntil(() -> shadowOf(check).peekNextStartedActivity() != null, 10000));
        SMSVerificationCancelAccountActivity sms = AppDriver.openStarted(check, SMSVerificationCancelAccountActivity.class);
        // The code the server last sent to the bank phone number, read so the test can enter both
        // a wrong and the right code.
        String code = d.driver.server.world.account.lastCode("13900000001");

        // a wrong code cancels nothing
        sms.verificationLayout.binding.etCaptcha.setText(code.equals("000000") ? "111111" : "000000");
        sms.onSMSVerifyBtnClick(null);
        // A wrong code gives no screen change to wait for, so a fixed idle is used before checking
        // that the wallet still exists.
        AppDriver.idle(500);
        assertTrue(d.state.wallets.containsKey(d.user.user_id));

        sms.verificationLayout.binding.etCaptcha.setText(code);
        sms.onSMSVerifyBtnClick(null);
        // The right code removes the user's wallet from the server's wallets map.
        assertTrue(AppDriver.idleUntil(() -> !d.state.wallets.containsKey(d.user.user_id), 10000));
        assertTrue(AppDriver.idleUntil(() -> WalletDriver.toast().equals("注销受理成功"), 10000));
        // After the success toast the SMS screen starts WalletActivity.
        Intent back = shadowOf(sms).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(d.state.wallets.containsKey(d.user.user_id));
    }
}
