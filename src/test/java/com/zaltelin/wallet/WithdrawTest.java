/*
 * Withdraws from a 5000 fen balance, which reads as 50 on screen. 60 disables confirm and shows
 * the over-balance message, while 20 enables it. A wrong password keeps the balance and toasts an
 * error. The right one takes 2000 fen, leaving 3000, and opens the success page with the amount
 * and the card.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.BalanceActivity;
import com.zaltelin.ui.wallet.BalanceWithdrawActivity;
import com.zaltelin.ui.wallet.WithdrawSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WalletRoutes;

/** Job 4: no more than the balance, the pay password, the success page. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void withdrawWithinTheBalanceAfterThePassword() throws Exception {
        WalletDriver d = new WalletDriver();
        WalletRoutes.Wallet w = d.opened("147258");
        d.state.credit(d.user, 5000, "测试充值");
        d.logIn();
        BalanceActivity balance = d.openBalance();
        balance.withdrawButton.performClick();
        BalanceWithdrawActivity withdraw = AppDriver.openStarted(balance, BalanceWithdrawActivity.class);
        // withdraw.balance is in yuan, so the 5000 fen credited reads as 50.
        assertTrue(AppDriver.idleUntil(() -> withdraw.selectedCard != null && withdraw.balance == 50, 10000));

        withdraw.withdrawInput.setText("60");
        assertFalse(withdraw.confirmButton.isEnabled());
        assertEquals("输入金额超过可提现余额", withdraw.balanceText.getText().toString());

        withdraw.withdrawInput.setText("20");
        assertTrue(withdraw.confirmButton.isEnabled());
        withdraw.confirmButton.performClick();
        WalletDriver.typePassword(withdraw.identityVerifyLayout, "111111");
        assertTrue(AppDriver.idleUntil(() -> WalletDriver.toast().contains("支付密码错误"), 10000));
        assertEquals(5000, w.balance);

        // The 20 typed earlier is still the amount for this second attempt.
        withdraw.confirmButton.performClick();
        WalletDriver.typePassword(withdraw.identityVerifyLayout, "147258");
        assertTrue(AppDriver.idleUntil(withdraw::isFinishing, 10000));
        // 20 yuan is 2000 fen: 5000 − 2000 = 3000.
        assertEquals(3000, w.balance);
        WithdrawSuccessActivity success = AppDriver.openStarted(withdraw, WithdrawSuccessActivity.class);
        assertTrue(WalletDriver.texts(success).contains("¥20.00"));
        // The card is shown by its bank name and the last four digits of CARD.
        assertTrue(WalletDriver.texts(success).contains("工商银行(1111)"));
    }
}
