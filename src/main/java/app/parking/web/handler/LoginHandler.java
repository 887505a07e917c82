package app.parking.web.handler;

import com.rallenex.jsbridge.BridgeHandler;
import com.rallenex.jsbridge.CallBackFunction;
import com.zaltelin.ui.JsBridgeActivity;

import lib.app.account.login.LoginNavigator;

/**
 * startLogin: the page needs a signed-in user; opens the login screen.
 */
public class LoginHandler implements BridgeHandler {

    public final JsBridgeActivity activity;

    public LoginHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        LoginNavigator.getInstance().navigateToLogin(activity);
    }
}
