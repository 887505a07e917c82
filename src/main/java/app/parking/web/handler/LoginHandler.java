/*
 * Holds back the answer until a user is signed in, through the shared whenLoggedIn helper. It then
 * runs a fresh UserInfoHandler with the same callback, so the page gets exactly the getUserInfo
 * object. The page's data is ignored.
 */
package app.parking.web.handler;

import com.rallenex.jsbridge.BridgeHandler;
import com.rallenex.jsbridge.CallBackFunction;
import com.zaltelin.ui.JsBridgeActivity;

/**
 * startLogin: the page needs a signed-in user; opens the login screen. The callback gets the user
 * (as getUserInfo) once logged in, at once when already logged in.
 */
public class LoginHandler implements BridgeHandler {

    public final JsBridgeActivity activity;

    public LoginHandler(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, final CallBackFunction function) {
        mx.parking.ui.web.handlers.LoginHandler.whenLoggedIn(activity, new Runnable() {
            @Override
            public void run() {
                new UserInfoHandler().handler(null, function);
            }
        });
    }
}
