/*
 * Sets up the fake server's wallet state for one user and walks the app's screens to the wallet
 * pages. The constructor makes a fresh AppDriver and takes the server world's wallet state and the
 * user for MOBILE. opened seeds that state, and logIn sets main. openWallet and openBalance read
 * main, so logIn has to run before them. The static helpers type into password sheets, read the
 * latest toast, replay a pause and resume, and tap views by their text.
 */
package com.zaltelin.wallet;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zaltelin.AppDriver;
import com.zaltelin.account.AccountDriver;
import com.zaltelin.cars.CarDriver;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.wallet.WalletActivity;

import server.WalletRoutes;
import server.World;

/** What the wallet tests do as a user: start, log in by SMS from Me, open the wallet; the bank's side. */
public class WalletDriver {
    /**
     * CARD ends in 1111, the digits the pay and withdraw tests expect to see as (1111).
     */
    public static final String MOBILE = "13800000010", NAME = "张三", CERT = "371702199001011234", CARD = "6222020200001111";

    public final AppDriver driver;
    public final World.User user;
    public final WalletRoutes.State state;
    public MainActivity main;

    public WalletDriver() throws Exception {
        driver = new AppDriver();
        state = driver.server.world.wallet;
        user = CarDriver.user(driver, MOBILE);
    }

    /** An opened wallet with a bound debit card and a pay password. */
    public WalletRoutes.Wallet opened(String password) {
        // The last argument is the bank's phone; WalletPayFreeTest reads the SMS code sent to this
        // number.
        state.addBankAccount(CARD, "ICBC", 1, NAME, CERT, "13900000001");
        state.open(user, NAME, CERT, "2040-01-01");
        state.bind(user, CARD);
        // Set after open and bind; a null password leaves the wallet without one, the case
        // SetPayPasswordTest uses.
        state.wallet(user).password = password;
        return state.wallet(user);
    }

    public MainActivity logIn() throws Exception {
        main = AccountDriver.start(driver);
        AccountDriver.logIn(driver, AccountDriver.openLogin(main), MOBILE);
        AppDriver.idle(100);
        return main;
    }

    /** Me -> 钱包. */
    public WalletActivity openWallet() throws Exception {
        main.meRadioButton.performClick();
        main.meLayout.binding.walletItem.performClick();
        AppDriver.idle(50);
        WalletActivity wallet = AppDriver.openStarted(main, WalletActivity.class);
        // A non-empty balance text is taken as the sign that the wallet screen has loaded its
        // data.
        assertTrue(AppDriver.idleUntil(() -> wallet.balanceValueText.getText().length() > 0, 10000));
        return wallet;
    }

    /** Wallet -> 余额. */
    public com.zaltelin.ui.wallet.BalanceActivity openBalance() throws Exception {
        WalletActivity wallet = openWallet();
        tap(wallet, "余额（元）");
        com.zaltelin.ui.wallet.BalanceActivity balance = AppDriver.openStarted(wallet, com.zaltelin.ui.wallet.BalanceActivity.class);
        assertTrue(AppDriver.idleUntil(() -> balance.balanceText.getText().length() > 0, 10000));
        return balance;
    }

    /** Types the digits in the password sheet shown, as its keys do. */
    public static void typePassword(com.zaltelin.ui.wallet.preferences.PayIdentityVerifyLayout sheet, String digits) throws Exception {
        assertTrue(AppDriver.idleUntil(() -> sheet.getVisibility() == View.VISIBLE, 10000));
        for (char c : digits.toCharArray()) {
            sheet.passwordLayout.appendDigit(String.valueOf(c));
        }
        AppDriver.idle(300);
    }

    public static String toast() {
        // String.valueOf turns a missing toast into the text "null", so callers can use contains
        // with no null check.
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The screen is paused (another opened over it) and resumed (that one closed). */
    public static void comeBack(Activity activity) {
        // Calls the lifecycle callbacks directly, with no other activity started in between.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    public static String texts(Activity activity) {
        return AppDriver.visibleTexts(activity.getWindow().getDecorView());
    }

    /** Taps the shown view with that text (or its clickable parent). */
    public static void tap(Activity activity, String text) {
        View view = CarDriver.withText(activity.getWindow().getDecorView(), text);
        // Fails with every visible text, to show what the screen did show instead.
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + texts(activity));
        }
        // Climbs to the nearest clickable ancestor, since the text may sit in a non-clickable
        // child of its row. At the root it stops and clicks that view even if it is not clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
