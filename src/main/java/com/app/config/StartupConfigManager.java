/*
 * A lazily created singleton that loads the saved config once, at construction, and keeps it in
 * memory. save writes preferences and memory together, while fetch only fills fetched, which
 * AppLauncher later turns into the saved config.
 */
package com.app.config;

import android.content.Context;
import android.content.SharedPreferences;

import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the startup config in the app's preferences. startupConfig is null until a first start
 * (privacy agreed, start-up work done) has been completed and saved; fetched holds what the server
 * answered during the start-up.
 */
public class StartupConfigManager {

    /** The endpoint of the server's start-up settings. */
    public interface Api {
        @GET("startup/config")
        retrofit2.Call<ResponseBody> getStartupConfig();
    }

    private static final String PREFS = "startup_config";

    private static final String KEY = "config";

    private static StartupConfigManager instance;

    public StartupConfig startupConfig;

    public StartupConfig fetched;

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

    /**
     * synchronized so two threads cannot each build an instance and read preferences twice.
     */
    public static synchronized StartupConfigManager getInstance() {
        if (instance == null) {
            instance = new StartupConfigManager();
        }
        return instance;
    }

    /** Stores the config and makes it the cached one. */
    public synchronized void save(StartupConfig config) {
        try {
            // apply writes to disk asynchronously while the cache is updated at once. If toJson
            // throws, neither changes.
            getPreferences().edit().putString(KEY, config.toJson().toString()).apply();
            startupConfig = config;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Asks the server for its start-up settings (on a worker thread); kept in fetched. */
    public StartupConfig fetch() throws IOException, JSONException {
        // execute is synchronous, so this call blocks and must run off the main thread.
        Response<ResponseBody> response = AppUtils.getRetrofit().create(Api.class).getStartupConfig().execute();
        if (!response.isSuccessful() || response.body() == null) {
            // A non-2xx status or an empty body throws and leaves fetched as it was.
            throw new IOException("startup config: HTTP " + response.code());
        }
        fetched = StartupConfig.fromJson(new JSONObject(response.body().string()));
        return fetched;
    }

    private SharedPreferences getPreferences() {
        // Requires AppConfig's context to be set before the first getInstance call.
        return AppConfig.getInstance().context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
