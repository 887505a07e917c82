/*
 * Pays an 800 order with no balance, password-free small payments on and the agreement expired.
 * The cashier picks the bound card. Pressing pay opens the lapsed-agreement dialog and leaves the
 * order WAIT. The SMS re-sign rejects a wrong code and accepts the code the server sent. The next
 * pay then succeeds by card with no password.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.PayResultActivity;
import com.zaltelin.ui.wallet.SmallExemptionSnsIdentityActivity;
import com.zaltelin.ui.wallet.WalletPayActivity;

import core.app.payment.handler.WalletOrderPayHandler;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import server.WalletRoutes;

/** Job 12 / 9: short balance picks the card; password-free pay needs a valid agreement, re-signed by SMS. */
@RunWith(RobolectricTestRunner.class)
public class WalletPayFreeTest {

    @Test
    public void shortBalanceUsesTheCardAndPasswordFreeNeedsAValidAgreement() throws Exception {
        WalletDriver d = new WalletDriver();
        WalletRoutes.Wallet w = d.opened("147258");
        w.small_open = true;
        w.small_agreement_expired = true;
        // Nothing is credited, so the balance is 0, below the 800 due.
        WalletRoutes.PayOrder order = d.state.createPayOrder(d.user, 800, "停车费", "parking_fee", "O2", null);
        d.logIn();
        WalletPayActivity pay = WalletPayTest.cashier(d, order);
        // balance 0: the card is chosen
        assertEquals("工商银行", pay.bankCardNameView.getText().toString());
        // Only the last four digits of CARD are shown.
        assertEquals("(1111)", pay.bankCardNumView.getText().toString());

        // the agreement has lapsed: password-free is refused, with the offer to sign it again
        pay.onPayClick(null);
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AgreementOverTimeDialog, 10000));
        assertEquals("WAIT", order.status);

        // re-sign by SMS: the code the bank phone got
        ((AgreementOverTimeDialog) ShadowDialog.getLatestDialog()).confirmListener.onConfirm();
        SmallExemptionSnsIdentityActivity sms = AppDriver.openStarted(pay, SmallExemptionSnsIdentityActivity.class);
        assertTrue(AppDriver.idleUntil(() -> sms.smsSendNo != null, 10000));
        String code = d.driver.server.world.account.lastCode("13900000001");
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        sms.smsVerificationLayout.binding.etCaptcha.setText(code.equals("000000") ? "111111" : "000000");
        sms.onSMSVerifyBtnClick(null);
        AppDriver.idle(500);
        assertTrue(w.small_agreement_expired);
        sms.smsVerificationLayout.binding.etCaptcha.setText(code);
        sms.onSMSVerifyBtnClick(null);
        assertTrue(AppDriver.idleUntil(sms::isFinishing, 10000));
        assertFalse(w.small_agreement_expired);

        // now the card pays password-free
        pay.onPayClick(null);
        // The cashier stayed open under the SMS screen, so the same activity pays on the second
        // press.
        assertTrue(AppDriver.idleUntil(pay::isFinishing, 10000));
        assertEquals("SUCCESS", order.status);
        assertEquals("BANK_CARD", order.pay_way);
        // Exactly one trade: the refused first attempt recorded none.
        assertEquals(1, w.trades.size());
    }
}
