/*
 * Builds the H5 page addresses from one server URL. The static current instance is made when the
 * class is first loaded, from AppConfig's server URL at that moment.
 */
package com.common.base.config.env;

import core.sdk.auth.model.config.AppConfig;

/**
 * Addresses of the service pages (H5) the app opens, all on the app's server (manifest
 * meta-data SERVER_URL).
 */
public class UrlConfig {

    /** The addresses for the server the app is set up with. */
    public static UrlConfig current = new UrlConfig(AppConfig.getInstance().getServerUrl());

    /** Car inspection booking. */
    public final String carInspectUrl;
    /** Car wash shops. */
    public final String washCarUrl;
    /** Shop maintenance services. */
    public final String storeMaintainUrl;

    public UrlConfig(String serverUrl) {
        // A slash is added only when it is missing, so "srv" and "srv/" both give
        // "srv/h5/car_inspect" and never a double slash.
        String base = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        carInspectUrl = base + "h5/car_inspect";
        washCarUrl = base + "h5/wash_car";
        storeMaintainUrl = base + "h5/store_maintain";
    }
}
