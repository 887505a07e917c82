/*
 * Checks a recharge from the wallet card. The amount 12.5 is typed on the keypad, then the pay
 * password is entered three times. A wrong password takes nothing. The right one with the bank not
 * approving leaves the recharge pending. Once the bank approves, the balance becomes 1250, the
 * success page shows the amount and card, and the balance screen shows 12.50 on return.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.BalanceActivity;
import com.zaltelin.ui.wallet.BalanceRechargeActivity;
import com.zaltelin.ui.wallet.RechargeSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WalletRoutes;

/** Job 3: card, amount, pay password; the balance grows only when the bank pays; the success page. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void rechargeFromTheCardAfterThePassword() throws Exception {
        WalletDriver d = new WalletDriver();
        WalletRoutes.Wallet w = d.opened("147258");
        d.logIn();
        BalanceActivity balance = d.openBalance();
        balance.findViewById(com.zaltelin.R.id.recharge_btn).performClick();
        BalanceRechargeActivity recharge = AppDriver.openStarted(balance, BalanceRechargeActivity.class);
        // Waits until the card has loaded, since its label is read next.
        assertTrue(AppDriver.idleUntil(() -> recharge.selectedCard != null, 10000));
        assertEquals("工商银行储蓄卡(1111)", recharge.selectedBankCardText.getText().toString());
        // typed on the amount keypad, the decimal point included
        for (char c : "12.5".toCharArray()) {
            // Each character is typed by scanning the keypad's views for the key whose label
            // matches and clicking every such key.
            for (int i = 0; i < recharge.keyBoard.keyAdapter.getCount(); i++) {
                TextView key = (TextView) recharge.keyBoard.keyAdapter.getView(i, null, null);
                if (key.getText().toString().equals(String.valueOf(c))) {
                    key.performClick();
                }
            }
        }
        assertEquals("12.5", recharge.rechargeInput.getText().toString());
        assertTrue(recharge.confirmButton.isEnabled());

        // a wrong password: refused, nothing taken
        recharge.confirmButton.performClick();
        // The password entry opened by the confirm button gets 111111; the wrong password is
        // refused and the balance stays 0.
        WalletDriver.typePassword(recharge.identityVerifyLayout, "111111");
        assertTrue(AppDriver.idleUntil(() -> WalletDriver.toast().contains("支付密码错误"), 10000));
        assertEquals(0, w.balance);

        // the bank does not answer: still with the bank, nothing credited
        recharge.confirmButton.performClick();
        // Before approves is set, the right password still leaves the recharge with the bank, and
        // nothing is credited.
        WalletDriver.typePassword(recharge.identityVerifyLayout, "147258");
        assertTrue(AppDriver.idleUntil(() -> WalletDriver.toast().contains("银行处理中"), 10000));
        assertEquals(0, w.balance);

        // the bank pays: credited, the success page
        d.state.bank.get(WalletDriver.CARD).approves = true;
        recharge.confirmButton.performClick();
        WalletDriver.typePassword(recharge.identityVerifyLayout, "147258");
        assertTrue(AppDriver.idleUntil(recharge::isFinishing, 10000));
        // 12.5 becomes 1250, as balances are kept in hundredths.
        assertEquals(1250, w.balance);
        RechargeSuccessActivity success = AppDriver.openStarted(recharge, RechargeSuccessActivity.class);
        assertTrue(WalletDriver.texts(success).contains("¥12.50"));
        assertTrue(WalletDriver.texts(success).contains("工商银行(1111)"));
        // Returning to the balance screen makes it load the balance again and show 12.50.
        WalletDriver.comeBack(balance);
        assertTrue(AppDriver.idleUntil(() -> balance.balanceText.getText().toString().equals("12.50"), 10000));
    }
}
