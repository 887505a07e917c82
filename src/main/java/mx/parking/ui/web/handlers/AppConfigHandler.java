/*
 * Replies with toJson's object, which reaches the page as a JSON object rather than a string;
 * toJson is static and reads AppConfig again on each call.
 */
package mx.parking.ui.web.handlers;

import org.json.JSONException;
import org.json.JSONObject;

import core.sdk.auth.model.config.AppConfig;
import mx.parking.ui.web.JsAction;

/**
 * getAppConfig: answers the app's version, bundle id and server version.
 */
public class AppConfigHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        reply(parse(params), toJson());
    }

    /** The app config as the pages read it. */
    public static JSONObject toJson() throws JSONException {
        AppConfig config = AppConfig.getInstance();
        JSONObject json = new JSONObject();
        // platform is fixed to "android"; a null AppConfig field drops its key, since
        // JSONObject.put with a null value removes the name.
        json.put("platform", "android");
        json.put("app_name", config.appName);
        json.put("version_name", config.versionName);
        json.put("version_code", config.versionCode);
        json.put("bundle_id", config.packageName);
        json.put("server_version", config.serverVersion);
        return json;
    }
}
