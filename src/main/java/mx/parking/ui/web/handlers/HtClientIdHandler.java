/*
 * Replies with AppConfig's htClientId, read on each call, as a JS string, or null when it is
 * unset.
 */
package mx.parking.ui.web.handlers;

import core.sdk.auth.model.config.AppConfig;
import mx.parking.ui.web.JsAction;

/**
 * getHTClientID: answers the app's HT client id.
 */
public class HtClientIdHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        reply(parse(params), AppConfig.getInstance().htClientId);
    }
}
