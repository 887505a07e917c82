/*
 * Checks pay-password recovery. The server gets a bank account and a wallet opened under the ID
 * constant, with a card bound and password 147258. The test passes the ID screen, then the SMS
 * screen, then a new password typed twice. A wrong ID or a wrong code starts no next screen. A
 * badly formed or mismatched new password leaves the stored one as it was. Success finishes all
 * four screens and stores the new password.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaltelin.AppDriver;
import com.zaltelin.R;
import com.zaltelin.ui.wallet.WalletActivity;
import com.zaltelin.ui.wallet.WalletSettingActivity;
import com.zaltelin.ui.wallet.WalletSettingFindPwdByIDActivity;
import com.zaltelin.ui.wallet.WalletSettingFindPwdByMsgActivity;
import com.zaltelin.ui.wallet.WalletSettingIdentityNewPwdActivity;
import com.zaltelin.ui.wallet.WalletSettingSetNewPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WalletRoutes;

/** Job 8: recover the pay password: a wrong ID or SMS code goes no further; the right ones set a new password. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdTest {
    /**
     * The same ID is used for the bank account and the wallet, so entering it on the ID screen
     * matches.
     */
    static final String ID = "370102199001011231";

    @Test
    public void idThenSmsCodeThenTheNewPasswordTwice() throws Exception {
        WalletDriver d = new WalletDriver();
        // The bank account carries the mobile number the recovery code is sent to.
        d.state.addBankAccount(WalletDriver.CARD, "ICBC", 1, WalletDriver.NAME, ID, "13900000001");
        d.state.open(d.user, WalletDriver.NAME, ID, "2040-01-01");
        d.state.bind(d.user, WalletDriver.CARD);
        WalletRoutes.Wallet w = d.state.wallet(d.user);
        // The password is written straight into the wallet, so the later checks can show it
        // unchanged or replaced.
        w.password = "147258";
        d.logIn();
        WalletActivity wallet = d.openWallet();
        WalletDriver.tap(wallet, "设置");
        WalletSettingActivity settings = AppDriver.openStarted(wallet, WalletSettingActivity.class);
        settings.onResetPayPasswordClick(null);
        WalletSettingFindPwdByIDActivity byId = AppDriver.openStarted(settings, WalletSettingFindPwdByIDActivity.class);

        // An ID that differs from the one on file gives a mismatch toast, and no screen is
        // started.
        byId.idInput.setText("110101199003071233");
        byId.findViewById(R.id.next_btn).performClick();
        assertTrue(AppDriver.idleUntil(() -> WalletDriver.toast().contains("不符"), 10000));
        assertNull(shadowOf(byId).peekNextStartedActivity());
        byId.idInput.setText(ID);
        byId.findViewById(R.id.next_btn).performClick();
        assertTrue(AppDriver.idleUntil(() -> shadowOf(byId).peekNextStartedActivity() != null, 10000));
        WalletSettingFindPwdByMsgActivity byMsg = AppDriver.openStarted(byId, WalletSettingFindPwdByMsgActivity.class);

        byMsg.onGetCodeClick(null);
        // serieNo is set once the code request has returned, so lastCode is read only after that.
        assertTrue(AppDriver.idleUntil(() -> byMsg.serieNo != null, 10000));
        String code = d.driver.server.world.account.lastCode(WalletDriver.MOBILE);
        // This always differs from the real code, so verification must fail with the
        // incorrect-code toast.
        byMsg.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        byMsg.onIdentifyClick(null);
        assertTrue(AppDriver.idleUntil(() -> WalletDriver.toast().contains("验证码不正确"), 10000));
        assertNull(shadowOf(byMsg).peekNextStartedActivity());
        byMsg.codeInput.setText(code);
        byMsg.onIdentifyClick(null);
        assertTrue(AppDriver.idleUntil(() -> shadowOf(byMsg).peekNextStartedActivity() != null, 10000));
        WalletSettingSetNewPwdActivity first = AppDriver.openStarted(byMsg, WalletSettingSetNewPwdActivity.class);

        // 123456 is refused for its format; the toast is checked without idling, so that check
        // happens as the digits are typed.
        SetPayPasswordTest.type(first.passwordLayout, "123456");
        assertTrue(WalletDriver.toast().contains("密码格式不正确"));
        SetPayPasswordTest.type(first.passwordLayout, "369258");
        WalletSettingIdentityNewPwdActivity second = AppDriver.openStarted(first, WalletSettingIdentityNewPwdActivity.class);
        // A confirmation that differs from 369258 is refused, and the stored password is still
        // 147258.
        SetPayPasswordTest.type(second.passwordLayout, "369250");
        assertTrue(WalletDriver.toast().contains("不一致"));
        assertEquals("147258", w.password);
        SetPayPasswordTest.type(second.passwordLayout, "369258");
        // The matching confirmation finishes the whole chain of four screens and stores 369258.
        assertTrue(AppDriver.idleUntil(() -> second.isFinishing() && first.isFinishing() && byMsg.isFinishing()
                && byId.isFinishing(), 10000));
        assertEquals("369258", w.password);
        assertTrue(WalletDriver.toast().contains("设置成功"));
    }
}
