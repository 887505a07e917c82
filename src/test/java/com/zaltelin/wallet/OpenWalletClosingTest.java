/*
 * Checks that a car certified under another owner name stops wallet opening. A certified car
 * identity is added for the user with a different owner, and the open flow is driven up to the SMS
 * screen. The right code then gives an opening-failed dialog, and the card stays applied and not
 * bound. The dialog's positive button starts the closing screen, which removes the car identity
 * and moves on to add a card.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.wallet.AddBankCardWithoutIdentity;
import com.zaltelin.ui.wallet.ClosingRealNameAuthenticationActivity;
import com.zaltelin.ui.wallet.SMSVerificationWithoutIdentity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.CarRoutes;
import server.WalletRoutes;

/** Job 7: a car certified under another name stops the wallet (52020); closing that certification lets it be opened again. */
@RunWith(RobolectricTestRunner.class)
public class OpenWalletClosingTest {

    @Test
    public void otherNameOnCarCertificationLeadsToClosing() throws Exception {
        WalletDriver d = new WalletDriver();
        // The car belongs to this user but is certified to another owner name, with state 1.
        CarRoutes.Identity car = new CarRoutes.Identity();
        car.user_id = d.user.user_id;
        car.car_number = "鲁A12345";
        car.owner = "李四";
        car.state = 1;
        d.driver.server.world.cars.identities.add(car);
        // Reuses the open flow up to the SMS screen, so only the step after the code differs.
        Intent sms = OpenWalletTest.toSmsScreen(d);
        WalletRoutes.Wallet w = d.state.wallet(d.user);

        SMSVerificationWithoutIdentity screen = Robolectric.buildActivity(SMSVerificationWithoutIdentity.class, sms).setup().get();
        // The right code is entered, so the failure comes from the car certification and not from
        // the code.
        screen.verificationLayout.binding.etCaptcha.setText(d.driver.server.world.account.lastCode("13900000001"));
        screen.onSMSVerifyBtnClick(null);
        assertTrue(AppDriver.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "开通钱包失败".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 10000));
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        // Card status 1 and no real name show that nothing was bound.
        assertEquals(1, w.cards.get(0).status);
        assertEquals(null, w.real_name);
        // The positive button starts the closing screen and finishes the SMS screen.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        ClosingRealNameAuthenticationActivity closing = AppDriver.openStarted(screen, ClosingRealNameAuthenticationActivity.class);
        assertTrue(screen.isFinishing());
        // The next button appears once closing is done, by which point the server holds no car
        // identities.
        assertTrue(AppDriver.idleUntil(() -> closing.binding.nextButton.getVisibility() == View.VISIBLE, 10000));
        assertEquals("注销成功", closing.binding.statusText.getText().toString());
        assertTrue(d.driver.server.world.cars.identities.isEmpty());
        // After closing, the next button sends the user on to add a card.
        closing.onNextBtnClick(null);
        assertEquals(AddBankCardWithoutIdentity.class.getName(), shadowOf(closing).getNextStartedActivity().getComponent().getClassName());
    }
}
