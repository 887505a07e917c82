/*
 * Holds the server's API base URL, read once from AppConfig when the class loads, with one
 * trailing slash removed.
 */
package internal.core.data.server.config.host;

import core.sdk.auth.model.config.AppConfig;

/**
 * Hosts of the app's server. apiHost is the server's base URL (manifest meta-data SERVER_URL)
 * without a trailing '/'.
 */
public class ServerHosts {

    public static String apiHost = trim(AppConfig.getInstance().getServerUrl());

    /**
     * Removes a single trailing '/': "x/" gives "x", while "x//" gives "x/".
     */
    private static String trim(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
