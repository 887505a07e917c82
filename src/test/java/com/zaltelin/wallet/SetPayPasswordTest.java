/*
 * Runs the first-time pay password flow from the bank card list for a wallet opened with no
 * password. The first entry is typed on SetPayPwdActivity and confirmed on ConfirmPayPwdActivity.
 * A run of digits is refused with a toast and cleared. A mismatched confirmation closes the
 * confirm screen and leaves the server's password null. A matching one stores it, then moves on
 * with source 2 to AddBankCardWithIdentity and closes the set screen.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.AddBankCardWithIdentity;
import com.zaltelin.ui.wallet.ConfirmPayPwdActivity;
import com.zaltelin.ui.wallet.SetPayPwdActivity;
import com.zaltelin.ui.wallet.WalletActivity;
import com.zaltelin.ui.wallet.WalletBankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WalletRoutes;

/** Job 8: no pay password yet: set it with two equal entries, then on by "source" (2: add the card). */
@RunWith(RobolectricTestRunner.class)
public class SetPayPasswordTest {

    /**
     * Feeds the digits one at a time through appendDigit, as the keypad would, then idles the app
     * so the screen's reaction (a toast or the next activity) has run before the caller asserts.
     */
    static void type(com.zaltelin.ui.wallet.preferences.PasswordLayout layout, String digits) throws Exception {
        for (char c : digits.toCharArray()) {
            layout.appendDigit(String.valueOf(c));
        }
        AppDriver.idle(200);
    }

    @Test
    public void twoEqualEntriesSetItThenTheCardIsAdded() throws Exception {
        WalletDriver d = new WalletDriver();
        WalletRoutes.Wallet w = d.opened(null);
        d.logIn();
        WalletActivity wallet = d.openWallet();
        WalletDriver.tap(wallet, "银行卡");
        WalletBankCardActivity cards = AppDriver.openStarted(wallet, WalletBankCardActivity.class);
        // The card list must have loaded before the add button is pressed; opened bound one card,
        // so hasBankCard becomes true.
        assertTrue(AppDriver.idleUntil(() -> cards.hasBankCard, 10000));
        cards.onAddNewCardBtnClick(null);
        assertTrue(AppDriver.idleUntil(() -> shadowOf(cards).peekNextStartedActivity() != null, 10000));
        SetPayPwdActivity set = AppDriver.openStarted(cards, SetPayPwdActivity.class);

        // a run of digits is refused at once
        type(set.passwordLayout, "123456");
        assertTrue(WalletDriver.toast().contains("相同或连续"));
        assertTrue(set.passwordLayout.digits.isEmpty());

        // the second entry differs: back to the first
        type(set.passwordLayout, "147258");
        ConfirmPayPwdActivity confirm = AppDriver.openStarted(set, ConfirmPayPwdActivity.class);
        type(confirm.passwordLayout, "147259");
        assertTrue(confirm.isFinishing());
        assertNull(w.password);

        // The set screen stays open under the confirm screen, so its layout is reused once its
        // digits are cleared.
        set.passwordLayout.clearDigits();
        type(set.passwordLayout, "147258");
        ConfirmPayPwdActivity again = AppDriver.openStarted(set, ConfirmPayPwdActivity.class);
        assertEquals(2, again.getIntent().getIntExtra("source", 0));
        type(again.passwordLayout, "147258");
        assertTrue(AppDriver.idleUntil(again::isFinishing, 10000));
        assertEquals("147258", w.password);
        AddBankCardWithIdentity add = AppDriver.openStarted(again, AddBankCardWithIdentity.class);
        assertEquals(2, add.getIntent().getIntExtra("source", 0));
        assertTrue(set.isFinishing());
    }
}
