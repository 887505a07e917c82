/*
 * toJson always sets is_login and adds the user fields only when AccountManager reports a login,
 * so a signed-out user gives just {"is_login": false}. handle replies with it, and LoginHandler
 * reuses it after login.
 */
package mx.parking.ui.web.handlers;

import com.zaltelin.biz.account.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

import core.sdk.auth.model.session.AccountSession;
import core.sdk.auth.model.session.HtSession;
import mx.parking.ui.web.JsAction;

/**
 * getUserInfo: answers whether a user is signed in and, if so, who.
 */
public class UserInfoHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        reply(parse(params), toJson());
    }

    /** The signed-in user as the pages read it. */
    public static JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        boolean loggedIn = AccountManager.getInstance().isLoggedIn();
        json.put("is_login", loggedIn);
        if (loggedIn) {
            AccountSession session = AccountSession.getInstance();
            // JSONObject.put with a null value removes the key, so an unset session field is left
            // out of the object rather than sent as null.
            json.put("user_id", session.userId);
            json.put("mobile", session.mobile);
            json.put("nickname", session.nickname);
            json.put("sex", session.sex);
            json.put("gravatar", session.gravatar);
            json.put("ht_user_id", HtSession.getInstance().userId);
            json.put("access_token", HtSession.getInstance().accessToken);
        }
        return json;
    }
}
