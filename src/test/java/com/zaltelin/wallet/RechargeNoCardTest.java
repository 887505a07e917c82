/*
 * Checks recharging with no wallet card. After login only, the recharge screen labels its button
 * to bind a debit card, and it hides the card row. Pressing the button starts
 * AddBankCardWithoutIdentity with source 8.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.BalanceActivity;
import com.zaltelin.ui.wallet.BalanceRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: with no card the recharge leads to real name first, then a card (source 8). */
@RunWith(RobolectricTestRunner.class)
public class RechargeNoCardTest {

    @Test
    public void noCardMeansRealNameThenCard() throws Exception {
        WalletDriver d = new WalletDriver();
        // No wallet is opened, so the recharge screen finds no card.
        d.logIn();
        BalanceActivity balance = d.openBalance();
        balance.findViewById(com.zaltelin.R.id.recharge_btn).performClick();
        BalanceRechargeActivity recharge = AppDriver.openStarted(balance, BalanceRechargeActivity.class);
        // The label asks to bind a debit card and confirm the recharge, and the card row is GONE.
        assertTrue(AppDriver.idleUntil(() -> recharge.confirmButton.getText().toString().equals("绑定储蓄卡确认充值"), 10000));
        assertEquals(View.GONE, recharge.bankCardLayout.getVisibility());
        recharge.confirmButton.performClick();
        assertTrue(AppDriver.idleUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(recharge).getNextStartedActivity();
        assertEquals("com.zaltelin.ui.wallet.AddBankCardWithoutIdentity", next.getComponent().getClassName());
        // Source 8 marks the recharge path into adding a card.
        assertEquals(8, next.getIntExtra("source", 0));
    }
}
