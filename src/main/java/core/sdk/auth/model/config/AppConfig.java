/*
 * Holds one process-wide settings object filled from the package info and the manifest meta-data.
 * context must be set before anything else, because load, init and getServerUrl all read through
 * it. load copies the package name, version and meta-data keys into fields. init calls load only
 * while versionName is still null, then derives version, bundleId and baseUrl from what was
 * loaded. Meta-data comes from the context's ApplicationInfo, or from the package manager when
 * that carries none.
 */
package core.sdk.auth.model.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Process-wide app settings. BaseApplication fills the package and manifest meta-data values at
 * start-up; init() derives the values the screens send to the server. The server address is the
 * manifest meta-data "SERVER_URL", read through the application context.
 */
public class AppConfig {

    private static AppConfig instance;

    /** The settings of the running app (the same object as getInstance()). */
    public static AppConfig current = getInstance();

    /**
     * Every read of package info and meta-data goes through this, and so does
     * AccountSession.save's files directory; it stays null until assigned.
     */
    public Context context;

    public String packageName;

    public String versionName;

    public int versionCode;

    /** versionName and versionCode joined as "name_code", the form the server's version lists use. */
    public String version;

    /** The app's bundle id on the server: its package name. */
    public String bundleId;

    public String appName;

    public String serverVersion;

    public String htClientId;

    public String htClientSecret;

    public String uuClientId;

    public String uuClientSecret;

    public String uuClientMd5;

    public String wxAppId;

    public String wxMiniUsername;

    /** Base URL of the server's web pages (the same host as the API). */
    public String baseUrl;

    /**
     * The signed-in user's id and access token: PassportInit puts the restored session here at
     * start-up, a login puts the new one.
     */
    public String userId;

    public String userToken;

    private AppConfig() {
    }

    /**
     * Lazily creates the one instance; synchronized so two first callers cannot build two objects.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * The base URL of the app's server: the manifest meta-data "SERVER_URL" of the application.
     */
    public String getServerUrl() {
        return getMetaData().getString("SERVER_URL");
    }

    /**
     * Reads the package info and the manifest meta-data of the app again into these settings.
     */
    public void load() {
        // NameNotFoundException is rethrown unchecked, so callers of load need no
        // checked-exception handling.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            packageName = context.getPackageName();
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("package not found: " + context.getPackageName(), e);
        }
        Bundle metaData = getMetaData();
        appName = metaData.getString("APP_NAME");
        serverVersion = metaData.getString("SERVER_VERSION");
        htClientId = metaData.getString("HT_CLIENT_ID");
        htClientSecret = metaData.getString("HT_CLIENT_SECRET");
        uuClientId = metaData.getString("UU_CLIENT_ID");
        uuClientSecret = metaData.getString("UU_CLIENT_SECRET");
        uuClientMd5 = metaData.getString("UU_CLIENT_MD5");
        wxAppId = metaData.getString("WX_APP_ID");
        wxMiniUsername = metaData.getString("WX_MINI_USERNAME");
    }

    /**
     * Derives the values built from the loaded settings: the version string, the bundle id and
     * the web base URL.
     */
    public void init() {
        // A second init after load reuses the loaded values instead of reading them again; only a
        // null versionName triggers a read.
        if (versionName == null) {
            load();
        }
        // Example: versionName "2.3.1" and versionCode 45 give "2.3.1_45".
        version = versionName + "_" + versionCode;
        bundleId = packageName;
        baseUrl = getServerUrl();
    }

    /**
     * Fails with IllegalStateException, as load does, when the package lookup fails.
     */
    private Bundle getMetaData() {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        Bundle metaData = applicationInfo.metaData;
        if (metaData == null) {
            // the ApplicationInfo held by the context may come without meta-data: ask the package manager
            try {
                metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException("package not found: " + context.getPackageName(), e);
            }
        }
        return metaData;
    }
}
