/*
 * Opens the login page for the topic screens through the shared LoginNavigator.
 */
package lib.core.account.login;

import android.app.Activity;

import lib.app.account.login.LoginNavigator;

/**
 * 话题页去登录：打开登录页
 */
public class LoginLauncher {

    private static final LoginLauncher instance = new LoginLauncher();

    public static LoginLauncher getInstance() {
        return instance;
    }

    public void launch(Activity activity) {
        LoginNavigator.getInstance().navigateToLogin(activity);
    }
}
