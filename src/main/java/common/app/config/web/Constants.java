/*
 * Builds web page addresses from the configured server address and a path, once, when the class is
 * first loaded.
 */
package common.app.config.web;

import core.sdk.auth.model.config.AppConfig;

/**
 * Addresses of the app's web pages, on the app's server.
 */
public class Constants {

    /** The in-road month card description of a region; the region id is appended. */
    public static final String MONTH_CARD_DESC_URL = webPage("h5/month_card/description?region_id=");

    private static String webPage(String path) {
        String server = AppConfig.getInstance().getServerUrl();
        // A missing server becomes an empty string, and a slash is added when absent, so server
        // and path always meet at one slash; since the constant is set at class initialisation, a
        // server address set later is not picked up.
        if (server == null) {
            server = "";
        }
        if (!server.endsWith("/")) {
            server = server + "/";
        }
        return server + path;
    }
}
