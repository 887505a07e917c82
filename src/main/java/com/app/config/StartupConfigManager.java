package com.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import core.sdk.auth.model.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the startup config in the app's preferences. startupConfig is null until a first start
 * (privacy agreed, start-up work done) has been completed and saved.
 */
public class StartupConfigManager {

    private static final String PREFS = "startup_config";

    private static final String KEY = "config";

    private static StartupConfigManager instance;

    public StartupConfig startupConfig;

    private StartupConfigManager() {
        String saved = getPreferences().getString(KEY, null);
        if (saved != null) {
            try {
                startupConfig = StartupConfig.fromJson(new JSONObject(saved));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized StartupConfigManager getInstance() {
        if (instance == null) {
            instance = new StartupConfigManager();
        }
        return instance;
    }

    /** Stores the config and makes it the cached one. */
    public synchronized void save(StartupConfig config) {
        try {
            getPreferences().edit().putString(KEY, config.toJson().toString()).apply();
            startupConfig = config;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private SharedPreferences getPreferences() {
        return AppConfig.getInstance().context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
