/*
 * Lazily created singleton that forwards login requests to LoginNavigator.
 */
package internal.client.auth.login;

import android.content.Context;

import lib.app.account.login.LoginNavigator;

/**
 * The home page's way to the login screen (LoginNavigator).
 */
public class LoginHelper {

    private static LoginHelper instance;

    private LoginHelper() {
    }

    /**
     * synchronized so two threads cannot both create an instance on first use.
     */
    public static synchronized LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    public void login(Context context) {
        LoginNavigator.getInstance().navigateToLogin(context);
    }
}
