/*
 * Lazy singleton that sends every login request on to LoginManager. navigateToLogin and startLogin
 * lead to the same call.
 */
package lib.app.account.login;

import android.content.Context;

import shared.modules.quicklogin.ui.login.LoginManager;

/**
 * 跳转登录页。未登录的入口都经这里去登录。
 */
public class LoginNavigator {

    private static LoginNavigator instance;

    private LoginNavigator() {
    }

    /**
     * Synchronized so that two threads cannot create two instances; the instance is never reset.
     */
    public static synchronized LoginNavigator getInstance() {
        if (instance == null) {
            instance = new LoginNavigator();
        }
        return instance;
    }

    /**
     * Opens the login: China Unicom's one-tap screen when the carrier offers it, else the SMS
     * login (LoginManager). A context that is not an activity gets a new task.
     */
    public void navigateToLogin(Context context) {
        LoginManager.instance().startLogin(context);
    }

    /**
     * Alias of navigateToLogin; both end in LoginManager.startLogin.
     */
    public void startLogin(Context context) {
        navigateToLogin(context);
    }
}
