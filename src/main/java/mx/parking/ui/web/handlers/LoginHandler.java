/*
 * handle gives whenLoggedIn a task that replies with UserInfoHandler.toJson(). whenLoggedIn runs
 * the task at once when a user is logged in. Otherwise it registers a one-shot local receiver for
 * ACTION_LOGIN, ties the receiver's removal to the activity's destruction, and only then opens the
 * login screen.
 */
package mx.parking.ui.web.handlers;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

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
                // toJson runs inside the task, after login, so the reply carries the user who just
                // signed in.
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
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Unregistering before running makes the receiver fire once; a later login
                // broadcast won't run then again.
                manager.unregisterReceiver(this);
                // On this path then runs on the main thread, where LocalBroadcastManager delivers;
                // when the user is already logged in it runs on the caller's thread.
                then.run();
            }
        };
        manager.registerReceiver(receiver, new IntentFilter(BroadcastActions.ACTION_LOGIN));
        if (context instanceof Activity) {
            final Activity owner = (Activity) context;
            final Application app = owner.getApplication();
            // Application lifecycle callbacks see every activity, so only owner's destruction
            // counts. It removes the receiver, so a login after the screen is gone runs nothing,
            // and then it removes this callback.
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { }
                @Override public void onActivityStarted(Activity a) { }
                @Override public void onActivityResumed(Activity a) { }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override
                public void onActivityDestroyed(Activity a) {
                    if (a == owner) {
                        // If the receiver already fired, LocalBroadcastManager finds nothing to
                        // remove and returns.
                        manager.unregisterReceiver(receiver);
                        app.unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });
        }
        // Registration comes before navigation, so a login broadcast sent as soon as the login
        // screen is done finds the receiver in place.
        LoginNavigator.getInstance().navigateToLogin(context);
    }
}
