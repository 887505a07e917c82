/*
 * Builds three page prefixes from a server URL, each meant to have a path or an article id
 * appended. The shared instance current is created when the class loads, from AppConfig's server
 * URL.
 */
package internal.core.service.web.url;

import core.sdk.auth.model.config.AppConfig;

/**
 * Addresses of the app's web pages on its server: member pages (need login), the car-wash pages
 * and recommended articles (prefix + article id).
 */
public class WebUrls {

    /** The pages of the server the app runs against. */
    public static WebUrls current = new WebUrls(AppConfig.getInstance().getServerUrl());

    public final String memberPrefix;
    public final String carWashPrefix;
    public final String recommendPrefix;

    public WebUrls(String serverUrl) {
        // Adds a slash only when it is missing, so "x" and "x/" both give "x/h5/member/". Unlike
        // ServerHosts.apiHost, which drops the trailing slash, these prefixes always end with one.
        String base = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
        memberPrefix = base + "h5/member/";
        carWashPrefix = base + "h5/carwash/";
        recommendPrefix = base + "h5/recommend/";
    }
}
