/*
 * Reads the server URL from AppConfig on every getBaseUrl call and appends "/" only when it is
 * missing, so "x" and "x/" both give "x/"; current is the shared instance.
 */
package modules.shared.api.config.host;

import core.sdk.auth.model.config.AppConfig;

/**
 * The app's server as the invoice screens address it: its base URL (the manifest's SERVER_URL).
 */
public class HostConfig {

    public static final HostConfig current = new HostConfig();

    /** The server URL, ending in "/" so paths can be appended. */
    public String getBaseUrl() {
        String url = AppConfig.getInstance().getServerUrl();
        return url.endsWith("/") ? url : url + "/";
    }
}
