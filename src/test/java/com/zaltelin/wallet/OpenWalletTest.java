/*
 * Drives opening a wallet for a user with no identity on file. toSmsScreen adds a bank account for
 * the card, opens the card list, and enters the ID by hand through EditIdentityInfoActivity. It
 * then enters the card number and bank phone, agrees, and returns the SMS intent with the card
 * applied for under the device's region code. The test uses that intent twice: a wrong code binds
 * nothing, and the right one binds the card, fills in the real name and starts the pay-password
 * screen.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.AddBankCardWithoutIdentity;
import com.zaltelin.ui.wallet.EditIdentityInfoActivity;
import com.zaltelin.ui.wallet.SMSVerificationWithoutIdentity;
import com.zaltelin.ui.wallet.SetPayPwdActivity;
import com.zaltelin.ui.wallet.VerifyBankCardWithoutIdentity;
import com.zaltelin.ui.wallet.WalletActivity;
import com.zaltelin.ui.wallet.WalletBankCardActivity;

import core.parking.ui.widget.dialog.ConfirmDialog;
import lib.app.ui.dialog.ConfirmInfoDialog;
import lib.sdk.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.WalletRoutes;

/** Job 7: open the wallet with a card and no identity on file: ID by hand, card check, bind application with the region, the bank's SMS code, then the pay password. */
@RunWith(RobolectricTestRunner.class)
public class OpenWalletTest {
    /** An ID number with a right check digit (the form checks it). */
    static final String CERT = "370102199001011231";

    /** From the empty card list to the SMS screen the bind application opens (the bank has texted its code). */
    static Intent toSmsScreen(WalletDriver d) throws Exception {
        // The bank holds the card under NAME, CERT and the phone, so the card check and the bind
        // application succeed.
        d.state.addBankAccount(WalletDriver.CARD, "ICBC", 1, WalletDriver.NAME, CERT, "13900000001");
        d.logIn();
        WalletActivity wallet = d.openWallet();
        WalletDriver.tap(wallet, "银行卡");
        WalletBankCardActivity cards = AppDriver.openStarted(wallet, WalletBankCardActivity.class);
        // A short idle lets the card list load before adding a card.
        AppDriver.idle(300);
        cards.onAddNewCardBtnClick(null);
        AddBankCardWithoutIdentity add = AppDriver.openStarted(cards, AddBankCardWithoutIdentity.class);
        // Waits until add no longer has an authorization request pending before starting the
        // identity flow.
        assertTrue(AppDriver.idleUntil(() -> !add.authRequested, 10000));

        // the ID by hand
        AddBankCardWithoutIdentity.startIdentityFlow(add, add.certPicInfo);
        // The identity flow is started for a result, so its intent is taken from the for-result
        // queue.
        Intent asked = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(EditIdentityInfoActivity.class.getName(), asked.getComponent().getClassName());
        EditIdentityInfoActivity edit = Robolectric.buildActivity(EditIdentityInfoActivity.class, asked).setup().get();
        edit.binding.nameEdit.setText(WalletDriver.NAME);
        edit.binding.identityNumberEdit.setText(CERT);
        edit.binding.startDateEdit.setText("2020-01-01");
        edit.binding.endDateEdit.setText("2040-01-01");
        // Commit shows a ConfirmInfoDialog, and confirming it sets RESULT_OK with the entered
        // identity.
        edit.onCommitClick(null);
        ((ConfirmInfoDialog) ShadowDialog.getLatestDialog()).listener.onConfirm();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The edit screen's result is handed to add as the reply to that request, since the two
        // screens were built apart.
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        // the card check, then the bank phone on the bind application
        add.cardLayout.setCardNum("6222 0202 0000 1111");
        // The card number is entered with spaces as shown on screen; next starts the card check.
        add.onNextBtnClick(null);
        assertTrue(AppDriver.idleUntil(() -> shadowOf(add).peekNextStartedActivity() != null, 10000));
        VerifyBankCardWithoutIdentity verify = AppDriver.openStarted(add, VerifyBankCardWithoutIdentity.class);
        // The ID from the identity step is carried over into the card check form.
        assertEquals(CERT, verify.bankCardLayout.binding.etIdentityCard.getText().toString());
        verify.bankCardLayout.binding.etTelePhone.setText("13900000001");
        verify.bankCardLayout.binding.executePendingBindings(); // the next frame
        verify.onAgreeBtnClick(null);
        // If no screen starts, the failure message collects the toast, the screen texts and any
        // ConfirmDialog message.
        assertTrue(WalletDriver.toast() + " " + WalletDriver.texts(verify) + " " + (ShadowDialog.getLatestDialog() instanceof ConfirmDialog ? ((ConfirmDialog) ShadowDialog.getLatestDialog()).message : ""),
                AppDriver.idleUntil(() -> shadowOf(verify).peekNextStartedActivity() != null, 10000));
        Intent sms = shadowOf(verify).getNextStartedActivity();
        assertEquals(SMSVerificationWithoutIdentity.class.getName(), sms.getComponent().getClassName());
        // Source 1 marks the open-wallet flow; the same value comes back on the pay-password
        // screen.
        assertEquals(1, sms.getIntExtra("source", 0));
        // the application carries the region of the phone's location fix
        assertEquals(LocationManager.getInstance().location.getAdCode(), d.state.wallet(d.user).cards.get(0).region_code);
        return sms;
    }

    @Test
    public void cardByHandThenCodeThenPayPassword() throws Exception {
        WalletDriver d = new WalletDriver();
        Intent sms = toSmsScreen(d);
        WalletRoutes.Wallet w = d.state.wallet(d.user);
        // After the bind application the wallet holds one card with status 1, applied for but not
        // yet bound.
        assertEquals(1, w.cards.size());
        assertEquals(1, w.cards.get(0).status);
        // The region code must be six digits.
        assertTrue(w.cards.get(0).region_code.matches("\\d{6}"));
        String code = d.driver.server.world.account.lastCode("13900000001");

        // a wrong code binds nothing
        SMSVerificationWithoutIdentity wrong = Robolectric.buildActivity(SMSVerificationWithoutIdentity.class, sms).setup().get();
        // Always differs from the real code, so verification must fail with a ConfirmDialog.
        wrong.verificationLayout.binding.etCaptcha.setText(code.equals("000000") ? "111111" : "000000");
        wrong.onSMSVerifyBtnClick(null);
        assertTrue(AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertEquals(1, w.cards.get(0).status);
        assertNull(w.real_name);
        // A failed code leaves the card at status 1, the real name unset and no screen started.
        assertNull(shadowOf(wrong).peekNextStartedActivity());

        // the right one: card bound, real name from the bank, then the pay password
        SMSVerificationWithoutIdentity right = Robolectric.buildActivity(SMSVerificationWithoutIdentity.class, sms).setup().get();
        // A fresh screen from the same intent, so the wrong attempt leaves no state behind.
        right.verificationLayout.binding.etCaptcha.setText(code);
        right.onSMSVerifyBtnClick(null);
        assertTrue(AppDriver.idleUntil(() -> shadowOf(right).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(right).getNextStartedActivity();
        assertEquals(SetPayPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("source", 0));
        // Status 2 is the bound card, the real name now matches the bank's, and the password stays
        // null until the next screen sets it.
        assertEquals(2, w.cards.get(0).status);
        assertEquals(WalletDriver.NAME, w.real_name);
        assertNull(w.password);
    }
}
