/*
 * Reads uuClientId from AppConfig on each call and replies with it as a JS string, or null when it
 * is unset.
 */
package mx.parking.ui.web.handlers;

import core.sdk.auth.model.config.AppConfig;
import mx.parking.ui.web.JsAction;

/**
 * getCommentClientID: answers the client id the comment pages sign in with, the app's UU
 * (passport) client id.
 */
public class CommentClientIdHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        reply(parse(params), AppConfig.getInstance().uuClientId);
    }
}
