package mx.parking.ui.web.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.parking.constant.BroadcastActions;
import com.zaltelin.biz.account.AccountManager;
import lib.app.account.login.LoginNavigator;
import mx.parking.ui.web.JsAction;

/**
 * startLogin: the page needs a signed-in user; opens the login screen. The page's callback gets
 * the user (as getUserInfo) once logged in, at once when already logged in.
 */
public class LoginHandler extends JsAction {

    @Override
    public void handle(String params) throws Exception {
        final JSONObject request = parse(params);
        whenLoggedIn(activity, new Runnable() {
            @Override
            public void run() {
                try {
                    reply(request, UserInfoHandler.toJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Runs then after the next login (ACTION_LOGIN) opened from the screen, or now when logged in. */
    public static void whenLoggedIn(Context context, final Runnable then) {
        if (AccountManager.getInstance().isLoggedIn()) {
            then.run();
            return;
        }
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                manager.unregisterReceiver(this);
                then.run();
            }
        }, new IntentFilter(BroadcastActions.ACTION_LOGIN));
        LoginNavigator.getInstance().navigateToLogin(context);
    }
}
