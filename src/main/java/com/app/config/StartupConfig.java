package com.app.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a finished first start leaves behind: the agreed privacy policy and the app version and
 * time of the start-up that completed.
 */
public class StartupConfig {

    public boolean privacyAgreed;

    public String versionName;

    public long launchTime;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("privacy_agreed", privacyAgreed);
        json.put("version_name", versionName);
        json.put("launch_time", launchTime);
        return json;
    }

    public static StartupConfig fromJson(JSONObject json) {
        StartupConfig config = new StartupConfig();
        config.privacyAgreed = json.optBoolean("privacy_agreed");
        config.versionName = json.optString("version_name");
        config.launchTime = json.optLong("launch_time");
        return config;
    }
}
