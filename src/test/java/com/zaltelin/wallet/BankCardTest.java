/*
 * Binds a seeded credit card beside the wallet's existing card, opens it from the card list,
 * checks the masked phone and the card face, and unbinds it. The unbind screen refuses a wrong pay
 * password without touching the server's cards. It then accepts the right one and finishes both
 * itself and the detail screen, and the list reloads with one card left.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.BankCardDetailActivity;
import com.zaltelin.ui.wallet.UnbindBankCardActivity;
import com.zaltelin.ui.wallet.WalletActivity;
import com.zaltelin.ui.wallet.WalletBankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WalletRoutes;

/** Job 5: the card list, a card's face and server detail, unbinding after the pay password. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @Test
    public void listDetailAndUnbind() throws Exception {
        WalletDriver d = new WalletDriver();
        WalletRoutes.Wallet w = d.opened("147258");
        d.state.addBankAccount("6225880000002222", "CMB", 2, WalletDriver.NAME, WalletDriver.CERT, "13900000001");
        d.state.bind(d.user, "6225880000002222");
        d.logIn();
        WalletActivity wallet = d.openWallet();
        WalletDriver.tap(wallet, "银行卡");
        WalletBankCardActivity cards = AppDriver.openStarted(wallet, WalletBankCardActivity.class);
        assertTrue(AppDriver.idleUntil(() -> cards.bankCardList.getAdapter() != null && cards.bankCardList.getAdapter().getCount() >= 2, 10000));
        // The row is found by card tail, skipping adapter items that aren't BankCard, and the last
        // match wins.
        int row = -1;
        for (int i = 0; i < cards.bankCardList.getAdapter().getCount(); i++) {
            if (cards.bankCardList.getAdapter().getItem(i) instanceof lib.sdk.net.model.BankCard
                    && ((lib.sdk.net.model.BankCard) cards.bankCardList.getAdapter().getItem(i)).getCardTail().equals("2222")) {
                row = i;
            }
        }
        cards.bankCardList.performItemClick(null, row, row);
        BankCardDetailActivity detail = AppDriver.openStarted(cards, BankCardDetailActivity.class);
        assertTrue(AppDriver.idleUntil(() -> detail.binding.mobileText.getText().length() > 0, 10000));
        // The bank phone keeps its first three and last four digits.
        assertEquals("预留手机号 139****0001", detail.binding.mobileText.getText().toString());
        // Pending bindings are run here so the card layout's texts are filled before they are
        // read.
        detail.cardLayout.binding.executePendingBindings(); // the next frame
        assertEquals("**** **** **** 2222", detail.cardLayout.binding.cardNumText.getText().toString());
        assertEquals("招商银行", detail.cardLayout.binding.cardVendorText.getText().toString());
        assertEquals("信用卡", detail.cardLayout.binding.cardTypeText.getText().toString());

        detail.binding.actionButton.performClick();
        UnbindBankCardActivity unbind = AppDriver.openStarted(detail, UnbindBankCardActivity.class);
        // A wrong password: six digits submit on their own, and the server refuses, leaving both
        // cards bound.
        for (char c : "111111".toCharArray()) {
            unbind.passwordLayout.appendDigit(String.valueOf(c));
        }
        assertTrue(AppDriver.idleUntil(() -> unbind.errorTip.getVisibility() == View.VISIBLE, 10000));
        assertTrue(unbind.errorTip.getText().toString().contains("支付密码错误"));
        assertEquals(2, w.cards.size());
        // The right password is typed as six fresh digits after the refusal.
        for (char c : "147258".toCharArray()) {
            unbind.passwordLayout.appendDigit(String.valueOf(c));
        }
        assertTrue(AppDriver.idleUntil(() -> unbind.isFinishing() && detail.isFinishing(), 10000));
        assertEquals(1, w.cards.size());
        // Only the card that was there before remains, the one ending in 1111.
        assertEquals("1111", w.cards.get(0).card_tail);
        // Coming back to the list reloads it from the server.
        WalletDriver.comeBack(cards);
        assertTrue(AppDriver.idleUntil(() -> cards.bankCardList.getAdapter().getCount() == 1, 10000));
    }
}
