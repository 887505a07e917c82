/*
 * Maps the page's event name to a local broadcast action through EVENTS, and always answers the
 * page whether or not anything was sent.
 */
package app.parking.web.handler;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rallenex.jsbridge.BridgeHandler;
import com.rallenex.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.parking.constant.BroadcastActions;
import core.sdk.auth.model.config.AppConfig;

/**
 * dispatchevent: a page tells the app that something changed ({"event": name}); the app's
 * screens hear it as the matching local broadcast. Answers {"dispatched": true|false}.
 */
public class DispatchEventHandler implements BridgeHandler {

    /**
     * Event name from the page to broadcast action; a name not listed here is never dispatched.
     */
    public static final Map<String, String> EVENTS = new HashMap<>();

    static {
        EVENTS.put("login", BroadcastActions.ACTION_LOGIN);
        EVENTS.put("logout", BroadcastActions.ACTION_LOGOUT);
        EVENTS.put("month_card_changed", BroadcastActions.ACTION_MONTH_CARD_CHANGED);
        EVENTS.put("order_changed", BroadcastActions.ORDER_CHANGED);
        EVENTS.put("car_bind_success", BroadcastActions.CAR_BIND_SUCCESS);
        EVENTS.put("home_refresh", BroadcastActions.HOME_ACTION);
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        boolean dispatched = false;
        try {
            // optString gives "" for a missing event, which matches no key, so {} and
            // {"event":"x"} both answer false. {"event":"login"} sends ACTION_LOGIN and answers
            // true.
            String action = EVENTS.get(new JSONObject(data).optString("event"));
            if (action != null) {
                // The context comes from AppConfig rather than from a screen;
                // LocalBroadcastManager delivers only to receivers registered with it in this
                // process.
                LocalBroadcastManager.getInstance(AppConfig.getInstance().context)
                        .sendBroadcast(new Intent(action));
                dispatched = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        function.onCallBack("{\"dispatched\":" + dispatched + "}");
    }
}
