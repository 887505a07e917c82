/*
 * Replies with AccountSession's accessToken, not the HtSession one that getToken uses; it is read
 * at call time and sent as a JS string, or null.
 */
package mx.parking.ui.web.handlers;

import core.sdk.auth.model.session.AccountSession;
import mx.parking.ui.web.JsAction;

/**
 * getUUToken: answers the signed-in user's UU (passport) access token.
 */
public class UuTokenHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        reply(parse(params), AccountSession.getInstance().accessToken);
    }
}
