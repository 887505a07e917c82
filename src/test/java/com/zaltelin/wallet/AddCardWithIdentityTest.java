/*
 * Adds a second card, a credit card, to a wallet that already holds one, with bank accounts seeded
 * in WalletDriver's state. The flow goes from the card list to the pay password screen, which
 * finishes and starts the add-card screen holding the identity on file. An unknown card number and
 * a wrong bank phone are each refused with a ConfirmDialog. The right phone creates a pending card
 * and starts the SMS screen with a serial number. The code sent to the bank phone then moves the
 * card to status 2 and leads back to the card list.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.AddBankCardWithIdentity;
import com.zaltelin.ui.wallet.IdentityVerificationAddCardActivity;
import com.zaltelin.ui.wallet.SMSVerificationWithIdentity;
import com.zaltelin.ui.wallet.VerifyBankCardWithIdentity;
import com.zaltelin.ui.wallet.WalletActivity;
import com.zaltelin.ui.wallet.WalletBankCardActivity;

import core.app.ui.wallet.ValidityDateValueListener;
import core.parking.ui.widget.dialog.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.WalletRoutes;

/** Job 6: another card with the identity on file: password, card number and its check, bank phone, CVN2 and expiry, the bank's SMS. */
@RunWith(RobolectricTestRunner.class)
public class AddCardWithIdentityTest {

    @Test
    public void creditCardCheckedAgainstTheBankThenItsCode() throws Exception {
        WalletDriver d = new WalletDriver();
        WalletRoutes.Wallet w = d.opened("147258");
        // The account has type 2, bank code CMB and the wallet owner's name and certificate, and
        // the vendor and type extras checked later come from it.
        WalletRoutes.BankAccount credit = d.state.addBankAccount("6225880000002222", "CMB", 2, WalletDriver.NAME, WalletDriver.CERT, "13900000002");
        credit.cvn2 = "123";
        // The expiry is the current month in MMyy form, and the picker below is confirmed without
        // being moved.
        credit.expired = new SimpleDateFormat("MMyy").format(new Date());
        d.logIn();
        WalletActivity wallet = d.openWallet();
        WalletDriver.tap(wallet, "银行卡");
        WalletBankCardActivity cards = AppDriver.openStarted(wallet, WalletBankCardActivity.class);
        assertTrue(AppDriver.idleUntil(() -> cards.hasBankCard, 10000));
        cards.onAddNewCardBtnClick(null);
        assertTrue(AppDriver.idleUntil(() -> shadowOf(cards).peekNextStartedActivity() != null, 10000));
        IdentityVerificationAddCardActivity check = AppDriver.openStarted(cards, IdentityVerificationAddCardActivity.class);
        // Six digits complete the pay password, the screen submits on its own, and it finishes
        // once the password is accepted.
        for (char c : "147258".toCharArray()) {
            check.passwordLayout.appendDigit(String.valueOf(c));
        }
        assertTrue(AppDriver.idleUntil(check::isFinishing, 10000));
        AddBankCardWithIdentity add = AppDriver.openStarted(check, AddBankCardWithIdentity.class);
        assertTrue(AppDriver.idleUntil(() -> add.identityResult != null, 10000));
        assertEquals(WalletDriver.CERT, add.identityResult.getIdentityId());

        // a number the bank doesn't know
        add.cardLayout.setCardNum("6225 8800 0000 9999");
        add.onNextBtnClick(null);
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                && String.valueOf(((ConfirmDialog) ShadowDialog.getLatestDialog()).message).contains("未找到此银行卡"), 10000));
        add.cardLayout.setCardNum("6225 8800 0000 2222");
        add.onNextBtnClick(null);
        assertTrue(AppDriver.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null, 10000));
        VerifyBankCardWithIdentity verify = AppDriver.openStarted(add, VerifyBankCardWithIdentity.class);
        // Both extras are strings, so the card type arrives as "2" rather than as an int.
        assertEquals("招商银行", verify.getIntent().getStringExtra("cardVendor"));
        assertEquals("2", verify.getIntent().getStringExtra("cardType"));

        // the wrong bank phone is refused by the bank
        verify.cardLayout.binding.etTelePhone.setText("13900000009");
        verify.cardLayout.binding.etSecurityCode.setText("123");
        // The expiry is set by opening the picker through its listener and confirming it.
        new ValidityDateValueListener(verify).onClick(null);
        verify.expiryDatePicker.confirmView.performClick();
        verify.cardLayout.binding.executePendingBindings(); // the next frame
        verify.onAgreeBtnClick(null);
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                && String.valueOf(((ConfirmDialog) ShadowDialog.getLatestDialog()).message).contains("银行预留手机号"), 10000));
        // The refused phone leaves only the original card on the server.
        assertEquals(1, w.cards.size());

        // the right one: the bank texts its code, the card waits for it
        verify.cardLayout.binding.etTelePhone.setText("13900000002");
        verify.onAgreeBtnClick(null);
        assertTrue(AppDriver.idleUntil(() -> shadowOf(verify).peekNextStartedActivity() != null, 10000));
        Intent sms = shadowOf(verify).getNextStartedActivity();
        assertEquals("com.zaltelin.ui.wallet.SMSVerificationWithIdentity", sms.getComponent().getClassName());
        assertEquals(2, sms.getIntExtra("source", 0));
        assertNotNull(sms.getStringExtra("serieNo"));
        // The right phone adds the card on the server at status 1 before any code is entered, and
        // the SMS code later moves it to 2.
        assertEquals(2, w.cards.size());
        assertEquals(1, w.cards.get(1).status);
        // The code is read from the server account's last code for the bank phone, not for the
        // user's own phone.
        String code = d.driver.server.world.account.lastCode("13900000002");
        assertEquals(6, code.length());

        // the code the bank phone got binds the card; back to the card list
        SMSVerificationWithIdentity smsScreen = org.robolectric.Robolectric.buildActivity(SMSVerificationWithIdentity.class, sms).setup().get();
        smsScreen.verificationLayout.binding.etCaptcha.setText(code);
        smsScreen.onSMSVerifyBtnClick(null);
        assertTrue(AppDriver.idleUntil(() -> w.cards.get(1).status == 2, 10000));
        Intent back = null;
        assertTrue(AppDriver.idleUntil(() -> shadowOf(smsScreen).peekNextStartedActivity() != null, 10000));
        back = shadowOf(smsScreen).getNextStartedActivity();
        assertEquals(WalletBankCardActivity.class.getName(), back.getComponent().getClassName());
    }
}
