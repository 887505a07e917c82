/*
 * Shared user steps for the account tests, each waiting for the app to react before returning.
 * start reaches the main screen, openLogin taps Me's avatar area and returns the started
 * LoginActivity, and logIn completes an SMS-code login with the code the local server's world
 * recorded. Call them in that order, because logIn needs an open login screen.
 */
package com.zaltelin.account;

import static org.junit.Assert.assertTrue;

import com.zaltelin.AppDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.passport.LoginActivity;

/** What the account tests do as a user beside AppDriver: reach the main screen, open the login from Me, log in by SMS code. */
public class AccountDriver {

    /** A first start into the main screen (a city, the device's fix). */
    public static MainActivity start(AppDriver driver) throws Exception {
        driver.server.world.addCity("371700", "菏泽", "371702");
        AppDriver.setLocation(35.2410, 115.4810, "371702", "菏泽", "中华路3号");
        return AppDriver.tapStart(driver.agreeAndGrant());
    }

    /** Me's login prompt opens the login (the SMS screen when the device offers no one-tap login). */
    public static LoginActivity openLogin(MainActivity main) throws Exception {
        main.meRadioButton.performClick();
        main.meLayout.binding.avatarArea.performClick();
        AppDriver.idle(50);
        return AppDriver.openStarted(main, LoginActivity.class);
    }

    /** Asks for a code, reads it from the SMS the phone got and logs in with it. */
    public static void logIn(AppDriver driver, LoginActivity login, String mobile) throws Exception {
        login.phoneInput.setText(mobile);
        login.getCodeButton.performClick();
        // captchaSerial becomes non-null once the code request is answered. Only then does
        // lastCode hold the code sent to this number.
        assertTrue(AppDriver.idleUntil(() -> login.captchaSerial != null, 10000));
        login.codeInput.setText(driver.server.world.account.lastCode(mobile));
        login.loginButton.performClick();
        // The login screen finishing marks a successful login, waited for up to 10000 ms.
        assertTrue(AppDriver.idleUntil(login::isFinishing, 10000));
    }
}
