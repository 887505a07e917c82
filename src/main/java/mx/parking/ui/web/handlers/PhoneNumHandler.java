/*
 * Replies with AccountSession's mobile field, read at call time, as a JS string, or null when it
 * is unset.
 */
package mx.parking.ui.web.handlers;

import core.sdk.auth.model.session.AccountSession;
import mx.parking.ui.web.JsAction;

/**
 * getPhoneNum: answers the signed-in user's mobile number.
 */
public class PhoneNumHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        reply(parse(params), AccountSession.getInstance().mobile);
    }
}
