package lib.app.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 跳转登录页。未登录的入口都经这里去登录。
 */
public class LoginNavigator {

    /** 登录页 */
    public static final String LOGIN_ACTIVITY = "com.zaltelin.ui.passport.LoginActivity";

    private static LoginNavigator instance;

    private LoginNavigator() {
    }

    public static synchronized LoginNavigator getInstance() {
        if (instance == null) {
            instance = new LoginNavigator();
        }
        return instance;
    }

    /**
     * Opens the login screen. A context that is not an activity gets a new task.
     */
    public void navigateToLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
