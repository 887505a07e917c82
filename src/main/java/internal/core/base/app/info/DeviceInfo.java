/*
 * Gives this installation a random identifier. getInstance creates a UUID on first use and saves
 * it in private shared preferences, and later calls and later launches reuse it. phoneId and
 * deviceId hold the same value under two names.
 */
package internal.core.base.app.info;

import android.content.Context;
import android.content.SharedPreferences;

import core.sdk.auth.model.config.AppConfig;

import java.util.UUID;

/**
 * This installation of the app: phoneId is a random id made on the first use and kept in the
 * app's preferences, so the server can tell devices apart without reading hardware ids.
 */
public class DeviceInfo {

    private static final String PREFS = "device_info";
    private static final String KEY_PHONE_ID = "phone_id";

    private static DeviceInfo instance;

    public final String phoneId;

    /** The same id, under the name the topic screens read. */
    public final String deviceId;

    private DeviceInfo(String phoneId) {
        this.phoneId = phoneId;
        // Both fields come from the same string, so they can never differ.
        this.deviceId = phoneId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Synchronized so that threads calling it at the same time cannot create two different ids in
     * one process.
     */
    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            SharedPreferences prefs = AppConfig.getInstance().context
                    .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String phoneId = prefs.getString(KEY_PHONE_ID, null);
            if (phoneId == null) {
                phoneId = UUID.randomUUID().toString();
                // apply writes in the background. The in-memory instance holds the id for this
                // process, and the saved copy is read back on the next launch.
                prefs.edit().putString(KEY_PHONE_ID, phoneId).apply();
            }
            instance = new DeviceInfo(phoneId);
        }
        return instance;
    }
}
