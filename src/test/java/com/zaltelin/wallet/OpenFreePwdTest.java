/*
 * Checks the password-free open screen, built directly. The wallet's only card is taken away, so
 * opening starts the bind-card screen with source 6. With the card put back and the screen
 * resumed, payMode reads 1 and opening asks for the pay password. A wrong one leaves it off with
 * one failure. The right one starts the success screen, turns small_open on and disables the open
 * button, and finishing there closes all three screens.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.AddBankCardWithoutIdentity;
import com.zaltelin.ui.wallet.OpenFreePwdActivity;
import com.zaltelin.ui.wallet.OpenFreePwdAuthenticationActivity;
import com.zaltelin.ui.wallet.OpenFreePwdSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.WalletRoutes;

/** Job 9: the open screen (started directly: nothing in the app opens it) sends a card-less wallet to bind a card, then opens password-free payment after the pay password. */
@RunWith(RobolectricTestRunner.class)
public class OpenFreePwdTest {

    @Test
    public void openScreenNeedsACardThenThePassword() throws Exception {
        WalletDriver d = new WalletDriver();
        WalletRoutes.Wallet w = d.opened("147258");
        // The wallet's only card is removed and kept, so it can be put back after the bind screen
        // is started.
        WalletRoutes.Card card = w.cards.remove(0);
        d.logIn();
        OpenFreePwdActivity open = Robolectric.buildActivity(OpenFreePwdActivity.class).setup().get();
        assertTrue(AppDriver.idleUntil(() -> open.binding.statusText.length() > 0, 10000));
        // The status text shows the 200.00 limit while the payment is still off.
        assertEquals("开通后，单笔200.00元以内无需支付密码", open.binding.statusText.getText().toString());
        // no card yet: bind one first
        open.onOpenFreePwdClick(null);
        Intent bind = shadowOf(open).getNextStartedActivity();
        assertEquals(AddBankCardWithoutIdentity.class.getName(), bind.getComponent().getClassName());
        assertEquals(6, bind.getIntExtra("source", 0));

        // the card bound, the state is read again on return
        w.cards.add(card);
        // Coming back makes the screen read the state again, and payMode 1 shows the card is now
        // seen.
        WalletDriver.comeBack(open);
        assertTrue(AppDriver.idleUntil(() -> open.payMode == 1, 10000));
        open.onOpenFreePwdClick(null);
        OpenFreePwdAuthenticationActivity auth = started(open, OpenFreePwdAuthenticationActivity.class);
        // a wrong password clears the boxes and leaves it off
        for (char c : "111111".toCharArray()) {
            auth.passwordLayout.appendDigit(String.valueOf(c));
        }
        // A wrong password clears the boxes, leaves small_open false and counts one failure.
        assertTrue(AppDriver.idleUntil(() -> auth.passwordLayout.digits.isEmpty(), 10000));
        assertFalse(w.small_open);
        assertEquals(1, w.failures);
        for (char c : "147258".toCharArray()) {
            auth.passwordLayout.appendDigit(String.valueOf(c));
        }
        OpenFreePwdSuccessActivity success = started(auth, OpenFreePwdSuccessActivity.class);
        assertTrue(w.small_open);
        // the open screen shows it on
        WalletDriver.comeBack(open);
        // Once on, the open button is disabled and the status text reads as already opened.
        assertTrue(AppDriver.idleUntil(() -> !open.binding.openButton.isEnabled(), 10000));
        assertEquals("已开通，单笔200.00元以内无需支付密码", open.binding.statusText.getText().toString());
        // finishing closes the whole flow
        success.onFinishClick(null);
        // Checked at once with no idle, so onFinishClick finishes all three screens synchronously.
        assertTrue(success.isFinishing() && auth.isFinishing() && open.isFinishing());
    }

    /**
     * Waits up to 10000 ms for from to start an activity, then opens it as the given type; the
     * assertion fails if nothing is started in time.
     */
    static <T extends android.app.Activity> T started(android.app.Activity from, Class<T> type) throws Exception {
        assertTrue(AppDriver.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 10000));
        return AppDriver.openStarted(from, type);
    }
}
