/*
 * Replies with HtSession's accessToken as read at call time; JsAction.reply sends a null value as
 * JS null.
 */
package mx.parking.ui.web.handlers;

import core.sdk.auth.model.session.HtSession;
import mx.parking.ui.web.JsAction;

/**
 * getToken: answers the signed-in user's HT access token (null when signed out).
 */
public class TokenHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        reply(parse(params), HtSession.getInstance().accessToken);
    }
}
