/*
 * Checks changing the pay password from settings. The verify screen takes the old password. A
 * wrong one raises the wallet's failure count to 1 and clears the boxes. The right one finishes
 * the screen and starts the first new-password screen. The same new password typed on it and on
 * the confirm screen finishes both and stores it.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.WalletActivity;
import com.zaltelin.ui.wallet.WalletSettingActivity;
import com.zaltelin.ui.wallet.WalletSettingModifyPwdActivity;
import com.zaltelin.ui.wallet.WalletSettingModifyPwdConfirmActivity;
import com.zaltelin.ui.wallet.WalletSettingVerifyModifyPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WalletRoutes;

/** Job 8: modify the pay password: the old one first (a wrong one changes nothing), then the new one twice. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

    @Test
    public void oldPasswordThenTheNewOneTwice() throws Exception {
        WalletDriver d = new WalletDriver();
        WalletRoutes.Wallet w = d.opened("147258");
        d.logIn();
        WalletActivity wallet = d.openWallet();
        WalletDriver.tap(wallet, "设置");
        WalletSettingActivity settings = AppDriver.openStarted(wallet, WalletSettingActivity.class);
        settings.onModifyPasswordClick(null);
        assertTrue(AppDriver.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null, 10000));
        WalletSettingVerifyModifyPwdActivity verify = AppDriver.openStarted(settings, WalletSettingVerifyModifyPwdActivity.class);
        // 111111 is not the stored 147258, so the server counts one failure and the boxes are
        // emptied for another try.
        SetPayPasswordTest.type(verify.passwordLayout, "111111");
        assertTrue(AppDriver.idleUntil(() -> w.failures == 1 && verify.passwordLayout.digits.isEmpty(), 10000));
        SetPayPasswordTest.type(verify.passwordLayout, "147258");
        // The right old password finishes the verify screen, which has started the first
        // new-password screen read below.
        assertTrue(AppDriver.idleUntil(verify::isFinishing, 10000));

        WalletSettingModifyPwdActivity first = AppDriver.openStarted(verify, WalletSettingModifyPwdActivity.class);
        SetPayPasswordTest.type(first.passwordLayout, "369258");
        WalletSettingModifyPwdConfirmActivity second = AppDriver.openStarted(first, WalletSettingModifyPwdConfirmActivity.class);
        // The confirmation must equal 369258 for both screens to finish and the wallet to hold the
        // new password.
        SetPayPasswordTest.type(second.passwordLayout, "369258");
        assertTrue(AppDriver.idleUntil(() -> second.isFinishing() && first.isFinishing(), 10000));
        assertEquals("369258", w.password);
        assertTrue(WalletDriver.toast().contains("修改成功"));
    }
}
