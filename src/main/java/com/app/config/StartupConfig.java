/*
 * A plain holder converted to and from a JSONObject with snake_case keys. It is used both for the
 * server's answer and for the copy saved in preferences.
 */
package com.app.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's start-up settings (the city to start in, the privacy policy version) and what a
 * finished first start leaves behind: the agreed privacy policy and the app version and time of
 * the start-up that completed.
 */
public class StartupConfig {

    public boolean privacyAgreed;

    public String versionName;

    public long launchTime;

    public String defaultCityCode;

    public String privacyVersion;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("privacy_agreed", privacyAgreed);
        json.put("version_name", versionName);
        json.put("launch_time", launchTime);
        // JSONObject.put with a null value removes the key, so a missing city or policy version is
        // simply not written.
        json.put("default_city_code", defaultCityCode);
        json.put("privacy_version", privacyVersion);
        return json;
    }

    public static StartupConfig fromJson(JSONObject json) {
        StartupConfig config = new StartupConfig();
        config.privacyAgreed = json.optBoolean("privacy_agreed");
        // Absent keys read as false, an empty string and 0. The last two fields fall back to null
        // instead, so a null left out by toJson comes back as null.
        config.versionName = json.optString("version_name");
        config.launchTime = json.optLong("launch_time");
        config.defaultCityCode = json.optString("default_city_code", null);
        config.privacyVersion = json.optString("privacy_version", null);
        return config;
    }
}
