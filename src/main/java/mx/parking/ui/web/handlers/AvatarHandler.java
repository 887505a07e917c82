/*
 * Replies with AccountSession's gravatar field, read at call time, as a JS string; a null field
 * reaches the page as null.
 */
package mx.parking.ui.web.handlers;

import core.sdk.auth.model.session.AccountSession;
import mx.parking.ui.web.JsAction;

/**
 * getAvatar: answers the signed-in user's avatar URL.
 */
public class AvatarHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        reply(parse(params), AccountSession.getInstance().gravatar);
    }
}
