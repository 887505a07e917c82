package mx.parking.ui.web.handlers;

import lib.app.account.login.LoginNavigator;
import mx.parking.ui.web.JsAction;

/**
 * startLogin: the page needs a signed-in user; opens the login screen.
 */
public class LoginHandler extends JsAction {

    @Override
    public void handle(String params) {
        LoginNavigator.getInstance().navigateToLogin(activity);
    }
}
