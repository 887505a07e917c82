/*
 * Static helpers shared across the app's screens, holding three kinds of shared state: start-up
 * flags that other classes set and read, one lazily built Retrofit that every get…Retrofit and
 * get…Client accessor returns, and the single progress dialog and last message dialog that the
 * show and dismiss helpers replace and close. Every server call goes through an OkHttp interceptor
 * that adds the session's bearer token and, on a 403 for that token, posts to the main thread to
 * log the account out and notify screens by local broadcast and EventBus. The remaining helpers
 * stand alone: permission and settings pages, location checks and route start, dp conversion,
 * height and shake animations, styled text, and file and bitmap reading. Dialog and view helpers
 * touch UI objects, which Android requires on the main thread.
 */
package core.app.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.web.WebViewActivity;

import app.parking.constant.BroadcastActions;
import core.parking.ui.widget.dialog.ConfirmDialog;
import lib.kit.bus.event.ForbiddenEvent;

import core.sdk.auth.model.config.AppConfig;
import core.sdk.auth.model.session.AccountSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import app.main.model.RoutePoint;
import lib.client.model.NaviStartPoint;

/**
 * App-wide helpers: the start-up state shared by BaseApplication, BootActivity and the launcher,
 * the one Retrofit every API of the app goes through, the progress / confirm dialogs, view
 * animations, unit conversion and a few file and settings helpers.
 */
public class AppUtils {

    // ---------------------------------------------------------------- start-up state

    /** Set by BaseApplication.onCreate once the application object is ready. */
    public static volatile boolean appInitialized;

    /** Set by the launcher when the start-up work has finished and the main screen may open. */
    public static volatile boolean bootFinished;

    /** Set by BootActivity once the boot screen has been shown in this process. */
    public static volatile boolean bootShown;

    /** Set by the launcher once the push service is registered. */
    public static volatile boolean pushInitialized;

    /** Set by the launcher when the user has to log in again before using the app. */
    public static volatile boolean needLogin;

    /** MainActivity is started / destroyed (kept by MainActivity itself). */
    public static volatile boolean mainStarted;
    /**
     * Like the flags above, volatile so that a write made on one thread is seen by reads on other
     * threads; there is no lock, so reading two flags together is not one atomic step.
     */
    public static volatile boolean mainDestroyed;

    /**
     * The boot screen may be skipped once the application is initialised and the boot flow has
     * finished: other screens can then open directly.
     */
    public static boolean isBootSkippable() {
        // Both flags must be true: an initialised application whose boot flow is still running
        // gives false, so the boot screen still has to show.
        return appInitialized && bootFinished;
    }

    /** Push calls (bind / unbind the account) only work once the push service is initialised. */
    public static boolean isPushAvailable() {
        // Only reads the flag and never waits for registration, so a caller asking too early just
        // gets false.
        return pushInitialized;
    }

    /**
     * Opens the main screen on top of a cleared task, passing on the launch link of the given
     * intent.
     */
    public static void routeToMain(Intent launchIntent, Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        if (launchIntent != null) {
            // Only the data URI is carried over; action and extras of the launch intent are
            // dropped, and a null launchIntent leaves the data unset.
            intent.setData(launchIntent.getData());
        }
        // NEW_TASK is needed because context may be the application rather than an activity;
        // CLEAR_TOP finishes the screens above an existing MainActivity in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Handles the link the app was opened with: a link carrying a "url" parameter opens that page
     * in the web screen.
     */
    public static void handleLaunchIntent(Intent launchIntent, Context context) {
        // An intent without data, such as a plain launcher tap, does nothing here.
        if (launchIntent == null || launchIntent.getData() == null) {
            return;
        }
        Uri data = launchIntent.getData();
        // getQueryParameter throws on opaque URIs (a scheme followed by no slashes), so those are
        // skipped before it is called.
        if (!data.isHierarchical()) {
            return;
        }
        String url = data.getQueryParameter("url");
        // Only pages on the configured server host are opened; a missing, empty or foreign url
        // leaves the app on its current screen.
        if (!TextUtils.isEmpty(url) && isServerPage(url)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("loadUrl", 7);
            intent.putExtra("loadRealUrl", url);
            // NEW_TASK because context may be a non-activity context here too.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Whether the url is an http(s) page on the app's own server host. */
    private static boolean isServerPage(String url) {
        // Compares hosts only, ignoring case: the scheme must be http or https, while port and
        // path are ignored, so another port on the same host still matches. A relative url has a
        // null host and is refused; a server url without a scheme parses to a null host, which
        // never matches.
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        String host = target.getHost();
        String serverUrl = AppConfig.getInstance().getServerUrl();
        return host != null && serverUrl != null
                && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && host.equalsIgnoreCase(Uri.parse(serverUrl).getHost());
    }

    // ---------------------------------------------------------------- network

    private static Retrofit retrofit;

    /**
     * The Retrofit of the app's server, built on first use: base URL from
     * AppConfig.getServerUrl(), Gson converter, RxJava2 call adapter.
     */
    public static synchronized Retrofit getRetrofit() {
        // synchronized so concurrent first callers share one instance; the server URL is read only
        // on this first build, so a later change in AppConfig does not reach the cached Retrofit.
        if (retrofit == null) {
            retrofit = createRetrofit(AppConfig.getInstance().getServerUrl());
        }
        return retrofit;
    }

    /**
     * Builds a Retrofit for the given base URL with the same converter, call adapter and client
     * setup as the app's server Retrofit.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        // Retrofit needs a base URL that ends in '/'
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // The signed-in user's access token goes with every request, so the server knows whose
        // data is asked for.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Runs for every request on the calling OkHttp thread, so the token is
                        // read fresh each time and a new login takes effect without rebuilding the
                        // client.
                        Request request = chain.request();
                        String token = AccountSession.getInstance().accessToken;
                        // An Authorization header set by the caller wins; with no token the
                        // request goes out without one.
                        if (!TextUtils.isEmpty(token) && request.header("Authorization") == null) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        Response response = chain.proceed(request);
                        // the server refuses the user's token: the login is no longer valid
                        if (response.code() == 403 && token != null && ("Bearer " + token).equals(request.header("Authorization"))) {
                            onForbidden(token);
                        }
                        return response;
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Callback replies come on the main thread, as Retrofit does on Android devices
                .callbackExecutor(new Executor() {
                    // One Handler on the main looper per Retrofit; every Call.enqueue callback is
                    // posted to it so it can touch views. RxJava calls do not use this executor;
                    // their threads come from the subscriber's schedulers.
                    final Handler main = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * A 403 on a request made with the user's token logs the user out (once for the token): the
     * account logs out, ACTION_LOGOUT tells the screens, and ForbiddenEvent goes to the open
     * activities (BaseActivity).
     */
    private static void onForbidden(final String token) {
        // The interceptor runs off the main thread, so logout, broadcast and event are posted to
        // the main looper in one runnable.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Re-checked on the main thread: if the session now holds another token or none,
                // the refused request is stale and nothing happens, so a 403 for an old token
                // never logs out a newer login.
                if (!token.equals(AccountSession.getInstance().accessToken)) {
                    return;
                }
                // logout is called before either notice goes out; the broadcast reaches receivers
                // registered with LocalBroadcastManager, the event reaches EventBus subscribers.
                AccountManager.getInstance().logout();
                LocalBroadcastManager.getInstance(AppConfig.getInstance().context)
                        .sendBroadcast(new Intent(BroadcastActions.ACTION_LOGOUT));
                EventBus.getDefault().post(new ForbiddenEvent());
            }
        });
    }

    /** In-road parking (apollo) APIs live on the same server. */
    /** The client of the section (current parkings) calls: the app's server. */
    public static Retrofit getSectionRetrofit() {
        return getRetrofit();
    }

    /**
     * All the per-area accessors here return the one shared instance, so base URL, interceptor,
     * converter and call adapter are the same for every API.
     */
    public static Retrofit getApolloRetrofit() {
        return getRetrofit();
    }

    /** Park search APIs live on the same server. */
    public static Retrofit getParkApiClient() {
        return getRetrofit();
    }

    /** Whether the device's location service is on. */
    public static boolean isLocationEnabled(Context context) {
        android.location.LocationManager manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // LocationManagerCompat reads the device-wide location switch rather than a single
        // provider, unlike isGpsEnabled; a missing system service counts as off.
        return manager != null && androidx.core.location.LocationManagerCompat.isLocationEnabled(manager);
    }

    /** A parking's address, "地址未知" when it has none. */
    public static String formatAddress(lib.common.api.model.ParkInfo park) {
        // Null and empty addresses both give the placeholder; park itself must not be null.
        return TextUtils.isEmpty(park.getAddress()) ? "地址未知" : park.getAddress();
    }

    public static Retrofit getParkRetrofit() {
        return getRetrofit();
    }

    /** The API client of the server (the same Retrofit). */
    public static Retrofit getApiClient() {
        return getRetrofit();
    }

    /** Pay-card APIs live on the same server. */
    public static Retrofit getCardRetrofit() {
        return getRetrofit();
    }

    /** Service (month card) APIs live on the same server. */
    public static Retrofit getServiceRetrofit() {
        return getRetrofit();
    }

    /** Order / invoice APIs live on the same server. */
    public static Retrofit getApiRetrofit() {
        return getRetrofit();
    }

    /** In-road parking (apollo) APIs live on the same server. */
    public static Retrofit getApolloClient() {
        return getRetrofit();
    }

    /** Order APIs live on the same server. */
    public static Retrofit getOrderClient() {
        return getRetrofit();
    }

    /** Payment APIs live on the same server. */
    public static Retrofit getPayRetrofit() {
        return getRetrofit();
    }

    // ---------------------------------------------------------------- progress dialog

    /**
     * The one progress dialog of the app. Every show variant replaces the one showing, every
     * dismiss variant closes it.
     */
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String title, String message,
                                          boolean cancelable,
                                          DialogInterface.OnCancelListener cancelListener) {
        // Any dialog still showing is closed first, so at most one exists; this happens even when
        // the new one is then skipped.
        dismissProgressDialog();
        // A finishing activity's window is going away, so nothing is shown and progressDialog
        // stays null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Indeterminate spinner; cancelListener runs when the user cancels it with back, which
        // only works when cancelable is true.
        progressDialog = ProgressDialog.show(context, title, message, true, cancelable, cancelListener);
    }

    public static void showProgressDialog(Context context, String title, String message, boolean cancelable,
                                          DialogInterface.OnCancelListener cancelListener, boolean canceledOnTouchOutside) {
        // Routed through showLoadingDialog, which shows the dialog first and then applies the
        // outside-touch flag to it.
        showLoadingDialog(context, title, message, cancelable, cancelListener, canceledOnTouchOutside);
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the window of the dialog is already gone with its activity
                    e.printStackTrace();
                }
            }
            // Cleared even when it was not showing, so a dialog already closed by the user or its
            // activity is forgotten and the next show starts fresh.
            progressDialog = null;
        }
    }

    public static void showLoadingDialog(Context context, String title, String message,
                                         boolean cancelable,
                                         DialogInterface.OnCancelListener cancelListener) {
        showProgressDialog(context, title, message, cancelable, cancelListener);
    }

    public static void showLoadingDialog(Context context, String title, String message,
                                         boolean cancelable,
                                         DialogInterface.OnCancelListener cancelListener,
                                         boolean canceledOnTouchOutside) {
        showProgressDialog(context, title, message, cancelable, cancelListener);
        // Null when the activity was finishing and nothing was shown; the flag is set on the live
        // dialog after show.
        if (progressDialog != null) {
            progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    /** Loading dialog with a message only, not cancelable. */
    public static void showLoadingDialog(Context context, String message) {
        // Null title and listener; with cancelable false the back key does not close it, so the
        // caller has to dismiss it.
        showProgressDialog(context, null, message, false, null);
    }

    public static void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    public static boolean isLoadingDialogShowing() {
        // True only while the dialog shown by this class is on screen; after a dismiss or a
        // skipped show the field is null and this gives false.
        return progressDialog != null && progressDialog.isShowing();
    }

    public static boolean isProgressDialogShowing() {
        return isLoadingDialogShowing();
    }

    /**
     * Goes through getParkApiClient, which also returns the shared Retrofit.
     */
    public static Retrofit getParkingApiClient() {
        return getParkApiClient();
    }

    public static int getStatusBarHeight(Context context) {
        return app.parking.util.AppUtil.getStatusBarHeight(context);
    }

    /** A one-button notice (closable: no separate close control here). */
    public static void showNoticeDialog(Activity activity, String title, String message, String buttonText,
                                        boolean cancelable, boolean canceledOnTouchOutside, boolean closable,
                                        ConfirmDialog.OnConfirmListener listener) {
        showAlertDialog(activity, title, message, buttonText, cancelable, canceledOnTouchOutside, listener);
    }

    public static void showLoading(Context context, String title, String message,
                                   boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        showProgressDialog(context, title, message, cancelable, cancelListener);
    }

    /** Loading dialog with a message only, not cancelable. */
    public static void showLoading(Context context, String message) {
        showLoadingDialog(context, message);
    }

    public static void dismissLoading() {
        dismissProgressDialog();
    }

    public static int dipToPx(Context context, int dp) {
        // The int dp widens to float and is rounded the same way as dp2px.
        return dpToPx(context, dp);
    }

    /** A two-button dialog over the given layout: positive / negative go to the listener, then it closes. */
    public static void showRetryDialog(Activity activity, String title, String positive, String negative, int layoutId,
                                       boolean cancelable, shared.app.ui.wallet.RetryDialogListener listener) {
        // The platform AlertDialog closes itself after either button; it is not stored in
        // messageDialog, so dismissDialog does not reach it. listener must not be null, as the
        // button lambdas call it directly.
        new android.app.AlertDialog.Builder(activity).setTitle(title).setView(layoutId).setCancelable(cancelable)
                .setPositiveButton(positive, (dialog, which) -> listener.onPositive())
                .setNegativeButton(negative, (dialog, which) -> listener.onNegative()).show();
    }

    public static void showTipDialog(Activity activity, String title, String message, boolean cancelable,
                                     ConfirmDialog.OnConfirmListener listener) {
        showAlertDialog(activity, title, message, cancelable, listener);
    }

    /** A one-button notice ("知道了"). */
    public static void showAlertDialog(Activity activity, String title, String message, boolean cancelable,
                                       ConfirmDialog.OnConfirmListener listener) {
        // canceledOnTouchOutside is always false here; cancelable only decides whether the back
        // key closes it.
        showMessageDialog(activity, singleButtonDialog(activity, title, message, "知道了", listener), cancelable, false);
    }

    /** Empties the password boxes of the screens open (after a password was sent). */
    public static void resetPasswordInput() {
        // Reaches the open activities through the application object; with no context in
        // AppConfig, or another application class, nothing is cleared.
        android.content.Context context = core.sdk.auth.model.config.AppConfig.getInstance().context;
        if (context != null && context.getApplicationContext() instanceof com.zaltelin.application.BaseApplication) {
            for (Activity activity : ((com.zaltelin.application.BaseApplication) context.getApplicationContext()).activities) {
                // Starts at each window's decor view, so every view the activity shows is
                // searched.
                clearPasswords(activity.getWindow().getDecorView());
            }
        }
    }

    private static void clearPasswords(android.view.View view) {
        // A PasswordLayout is cleared and not searched further; any other container is walked
        // depth-first through its children, and plain views are skipped.
        if (view instanceof com.zaltelin.ui.wallet.preferences.PasswordLayout) {
            ((com.zaltelin.ui.wallet.preferences.PasswordLayout) view).clearDigits();
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                clearPasswords(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Sets the title of the screen's title bar (common_title_name). */
    public static void setPageTitle(Activity activity, String title) {
        // A missing view, or one that is not a TextView, leaves the screen unchanged.
        android.view.View view = activity.findViewById(com.zaltelin.R.id.common_title_name);
        if (view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setText(title);
        }
    }

    public static void showProgress(Context context, String title, String message,
                                    boolean cancelable,
                                    DialogInterface.OnCancelListener cancelListener) {
        showProgressDialog(context, title, message, cancelable, cancelListener);
    }

    public static void dismissProgress() {
        dismissProgressDialog();
    }

    public static void hideLoading() {
        dismissProgressDialog();
    }

    // ---------------------------------------------------------------- usage tracking

    /** Reports that the user opened the page of the given name. */
    public static void trackPage(Context context, String page) {
        // Pages and events share one report channel, told apart by prefix: trackPage(ctx, "home")
        // reports "page:home", onEvent(ctx, "pay") reports "event:pay".
        com.tracking.report.agent.ReportAgent.reportEvent("page:" + page);
    }

    /** Reports a user event of the given name. */
    public static void onEvent(Context context, String event) {
        com.tracking.report.agent.ReportAgent.reportEvent("event:" + event);
    }

    // ---------------------------------------------------------------- confirm dialogs

    /** The last message dialog shown through this class; dismissDialog closes it. */
    protected static Dialog messageDialog;

    /** Shows the dialog with the given flags and remembers it as the current message dialog. */
    protected static void showMessageDialog(Activity activity, Dialog dialog, boolean cancelable,
                                            boolean canceledOnTouchOutside) {
        // Flags are set before the finishing check, so they apply even to a dialog that ends up
        // not shown.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // A finishing activity gets no dialog, and messageDialog keeps whatever it held before.
        if (activity.isFinishing()) {
            return;
        }
        // Only the newest dialog is remembered: an older one still showing stays open, and
        // dismissDialog no longer reaches it.
        messageDialog = dialog;
        dialog.show();
    }

    /** Closes the message dialog last shown through this class. */
    public static void dismissDialog() {
        if (messageDialog != null) {
            if (messageDialog.isShowing()) {
                messageDialog.dismiss();
            }
            // Forgotten even when the user already closed it, so a second call does nothing.
            messageDialog = null;
        }
    }

    public static void showConfirmDialog(Activity activity, String title, String message,
                                         boolean cancelable, boolean canceledOnTouchOutside,
                                         ConfirmDialog.OnConfirmListener listener) {
        showMessageDialog(activity, new ConfirmDialog(activity, title, message, null, listener),
                cancelable, canceledOnTouchOutside);
    }

    public static void showConfirmDialog(Activity activity, String title, String message,
                                         boolean cancelable, ConfirmDialog.OnConfirmListener listener) {
        // Same dialog as the overload above, but touching outside never closes it.
        showMessageDialog(activity, new ConfirmDialog(activity, title, message, null, listener),
                cancelable, false);
    }

    /** Permission prompt whose confirm button usually leads to the settings. */
    public static void showPermissionDialog(Activity activity, String title, String message,
                                            boolean cancelable, ConfirmDialog.OnConfirmListener listener) {
        // Only the wording differs from showConfirmDialog; opening the settings is left to the
        // listener.
        showMessageDialog(activity, new ConfirmDialog(activity, title, message, null, listener),
                cancelable, false);
    }

    public static void showPermissionSettingDialog(Activity activity, String title, String message,
                                                   boolean cancelable, boolean canceledOnTouchOutside,
                                                   ConfirmDialog.OnConfirmListener listener) {
        showMessageDialog(activity, new ConfirmDialog(activity, title, message, null, listener),
                cancelable, canceledOnTouchOutside);
    }

    /** One-button message dialog with its own button text. */
    public static void showAlertDialog(Activity activity, String title, String message, String buttonText,
                                       ConfirmDialog.OnConfirmListener listener) {
        // cancelable true, so back closes it; outside touches do not.
        showMessageDialog(activity, singleButtonDialog(activity, title, message, buttonText, listener),
                true, false);
    }

    /** A loading dialog with a message only. */
    public static void showLoadingMessage(Context context, String message) {
        showLoadingDialog(context, message);
    }

    /** A one-button notice. */
    public static void showNoticeDialog(Activity activity, String title, String message, String buttonText,
                                        boolean cancelable, boolean canceledOnTouchOutside,
                                        ConfirmDialog.OnConfirmListener listener) {
        showAlertDialog(activity, title, message, buttonText, cancelable, canceledOnTouchOutside, listener);
    }

    public static void showAlertDialog(Activity activity, String title, String message, String buttonText,
                                       boolean cancelable, ConfirmDialog.OnConfirmListener listener) {
        showAlertDialog(activity, title, message, buttonText, cancelable, false, listener);
    }

    /** A one-button error notice whose listener gets the dialog. */
    public static void showErrorDialog(Activity activity, String title, String message, String buttonText,
                                       app.parking.ui.widget.dialog.ConfirmDialog.OnButtonClickListener listener) {
        // Uses the ConfirmDialog of app.parking rather than core.parking, with its own listener
        // type; it is still tracked as messageDialog.
        showMessageDialog(activity, new app.parking.ui.widget.dialog.ConfirmDialog(activity, title, message, buttonText,
                listener), true, false);
    }

    /** A tip with the confirm button only, no title when it is empty. */
    public static void showTipsDialog(Activity activity, String title, String message, boolean cancelable,
                                      ConfirmDialog.OnConfirmListener listener) {
        showMessageDialog(activity, singleButtonDialog(activity, TextUtils.isEmpty(title) ? null : title, message, "知道了",
                listener), cancelable, false);
    }

    public static void showAlertDialog(Activity activity, String title, String message, String buttonText,
                                       boolean cancelable, boolean canceledOnTouchOutside,
                                       ConfirmDialog.OnConfirmListener listener) {
        showMessageDialog(activity, singleButtonDialog(activity, title, message, buttonText, listener),
                cancelable, canceledOnTouchOutside);
    }

    /**
     * Information dialog (one button): with showTitle false the title is left out.
     */
    public static void showInfoDialog(Activity activity, String title, String message, String buttonText,
                                      boolean cancelable, boolean showTitle, boolean canceledOnTouchOutside,
                                      ConfirmDialog.OnConfirmListener listener) {
        showMessageDialog(activity, singleButtonDialog(activity, showTitle ? title : null, message, buttonText,
                listener), cancelable, canceledOnTouchOutside);
    }

    public static void showSingleButtonDialog(Activity activity, String title, String message, String buttonText,
                                              ConfirmDialog.OnConfirmListener listener) {
        showMessageDialog(activity, singleButtonDialog(activity, title, message, buttonText, listener),
                true, false);
    }

    /** A ConfirmDialog with the confirm button only. */
    protected static ConfirmDialog singleButtonDialog(Activity activity, String title, String message,
                                                      String buttonText, ConfirmDialog.OnConfirmListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(activity, title, message, buttonText, listener);
        // Set right after construction and before any caller shows the dialog.
        dialog.singleButton = true;
        return dialog;
    }

    /**
     * Two-button alert: the positive button ("重试") calls positiveListener, the negative one
     * ("取消") negativeListener.
     */
    public static void showAlertDialog(Activity activity, String title, String message,
                                       boolean cancelable, boolean canceledOnTouchOutside,
                                       DialogInterface.OnClickListener positiveListener,
                                       DialogInterface.OnClickListener negativeListener) {
        // Platform AlertDialog rather than ConfirmDialog; each button calls its listener and then
        // closes the dialog, and a null listener just closes it.
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("重试", positiveListener)
                .setNegativeButton("取消", negativeListener)
                .create();
        showMessageDialog(activity, dialog, cancelable, canceledOnTouchOutside);
    }

    // ---------------------------------------------------------------- settings

    /** Opens the system page of this app's details (permissions). */
    /**
     * The location permission for a map screen: granted already -> ready runs at once; else it
     * is asked for under requestCode (the answer comes to the screen's onRequestPermissionsResult).
     */
    public static void requestPermission(Activity activity, int requestCode, Runnable ready) {
        // Fine and coarse location are asked for together: ready runs only when deniedPermissions
        // returns an empty array, otherwise both are requested and ready is not run here.
        String[] location = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
        if (core.payment.common.support.util.CommonUtils.deniedPermissions(activity, location).length == 0) {
            ready.run();
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(activity, location, requestCode);
        }
    }

    public static void openAppSettings(Activity activity) {
        activity.startActivity(appSettingsIntent(activity));
    }

    /** Same as openAppSettings; the result comes back to onActivityResult under requestCode. */
    public static void openAppSettings(Activity activity, int requestCode) {
        activity.startActivityForResult(appSettingsIntent(activity), requestCode);
    }

    public static void openAppSettingsForResult(Activity activity, int requestCode) {
        openAppSettings(activity, requestCode);
    }

    public static void openPermissionSettings(Activity activity) {
        openAppSettings(activity);
    }

    private static Intent appSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI with this app's package name selects its own details page.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }

    /** Opens the system location settings. */
    public static void openLocationSettings(Activity activity) {
        // Called with an activity, so no NEW_TASK flag is needed, unlike openGpsSettings which
        // accepts any context.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    // ---------------------------------------------------------------- location

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS provider only; a device locating by network alone reports false here.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Location service is on when GPS or the network provider is enabled. */
    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough: GPS off with network on gives true.
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** A fix is usable when it has no error and carries real coordinates. */
    public static boolean isLocationValid(AMapLocation location) {
        // errorCode 0 means success; an exact (0, 0) is treated as an empty fix, so an error-free
        // fix with both coordinates 0 gives false.
        return location != null
                && location.getErrorCode() == 0
                && (location.getLatitude() != 0.0 || location.getLongitude() != 0.0);
    }

    // ---------------------------------------------------------------- map points and routes

    public static boolean isValidLocation(AMapLocation location) {
        return isLocationValid(location);
    }

    /** A position in range that is not the (0, 0) of a missing fix. */
    public static boolean isValidLatLng(LatLng latLng) {
        // (91, 10) is out of range and (0, 0) is the empty fix, both false; (0, 120) passes
        // because only one coordinate has to be non-zero.
        return latLng != null && Math.abs(latLng.latitude) <= 90 && Math.abs(latLng.longitude) <= 180
                && (latLng.latitude != 0 || latLng.longitude != 0);
    }

    public static boolean isValidPoint(NaviLatLng point) {
        // Converted to LatLng so that the same range and zero checks apply to navigation points.
        return point != null && isValidLatLng(new LatLng(point.getLatitude(), point.getLongitude()));
    }

    /** With the location permission granted ready runs at once, else it is asked for under requestCode (not again once denied). */
    public static void requestLocationPermission(Activity activity, int requestCode, Runnable ready) {
        app.main.util.AppHelper.requestLocation(activity, requestCode, ready);
    }

    public static void markPermissionDenied(int requestCode) {
        app.main.util.AppHelper.markPermissionDenied(requestCode);
    }

    /** Metres between two positions along the earth. */
    public static float calculateDistance(LatLng from, LatLng to) {
        // from and to must not be null; they are converted because the distance helper takes
        // NaviLatLng.
        return (float) AMapNaviPath.distance(new NaviLatLng(from.latitude, from.longitude),
                new NaviLatLng(to.latitude, to.longitude));
    }

    /** "800米" or "1.2公里". */
    public static String formatDistance(double metres) {
        // (int) truncates, so 999.9 gives "999米", while 1234 gives "1.2公里"; Locale.CHINA keeps '.'
        // as decimal separator on devices set to other locales.
        return metres < 1000 ? (int) metres + "米" : String.format(java.util.Locale.CHINA, "%.1f公里", metres / 1000);
    }

    /** A route point at the fix (no name); a missing fix gives a point without position. */
    public static NaviStartPoint toNaviPoint(AMapLocation location) {
        NaviStartPoint point = new NaviStartPoint();
        if (location != null) {
            // Name left unset; callers such as startNavigation fill it in.
            point.latLng = new NaviLatLng(location.getLatitude(), location.getLongitude());
        }
        return point;
    }

    public static RoutePoint toRoutePoint(AMapLocation location) {
        RoutePoint point = new RoutePoint();
        // Takes the position of a temporary start point, so a null location leaves latLng null
        // here too.
        point.latLng = toNaviPoint(location).latLng;
        return point;
    }

    public static NaviLatLng toNaviLatLng(NaviStartPoint point) {
        // point must not be null; its latLng may be.
        return point.latLng;
    }

    /** Whether a route can be planned between the points; if not, says why. */
    public static boolean checkNaviPoints(Context context, NaviStartPoint start, NaviStartPoint end) {
        // Start is checked first, so when both points are bad only the start message is shown.
        if (start == null || !isValidPoint(start.latLng)) {
            core.payment.common.support.util.CommonUtils.showToast(context, "未获取到当前位置，无法规划路线");
            return false;
        }
        if (end == null || !isValidPoint(end.latLng)) {
            core.payment.common.support.util.CommonUtils.showToast(context, "终点位置无效，无法规划路线");
            return false;
        }
        return true;
    }

    public static boolean planRoute(Context context, NaviStartPoint start, NaviStartPoint end) {
        // Only validates and toasts; no route is computed here, and the result tells the caller
        // whether to go on.
        return checkNaviPoints(context, start, end);
    }

    /** Plans the drive from the last fix to the point (the parked car's spot) in the route overview. */
    public static void startNavigation(Activity activity, double latitude, double longitude, String spotNo) {
        lib.client.navi.NaviSession session = lib.client.navi.NaviSession.getInstance();
        // Last known fix; when there is none the start point has no position, and checkNaviPoints
        // refuses it with a toast.
        session.start = toNaviPoint(lib.core.location.LocationProvider.getLastLocation());
        session.start.name = "我的位置";
        session.end = new NaviStartPoint();
        // spotNo "A12" gives "车位 A12"; an empty or null spotNo gives "我的车".
        session.end.name = TextUtils.isEmpty(spotNo) ? "我的车" : "车位 " + spotNo;
        session.end.latLng = new NaviLatLng(latitude, longitude);
        // The session is a shared singleton, so stops from an earlier route are removed and do not
        // join this one; start and end are written even when the check below fails.
        session.waypoints.clear();
        if (checkNaviPoints(activity, session.start, session.end)) {
            activity.startActivity(new Intent(activity, com.zaltelin.ui.RouteDriveAllMap.class));
        }
    }

    public static boolean isGpsOpen(Context context) {
        return isGpsEnabled(context);
    }

    public static void openGpsSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Starting an activity from a non-activity context needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Lets the links in the text be tapped. */
    public static void makeLinksClickable(Context context, TextView textView) {
        // Text with ClickableSpan, such as from highlightText, reacts to taps only with this
        // movement method.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The dialog message style: medium text. */
    public static void applyTextStyle(Context context, TextView textView) {
        // Applies the platform's medium text appearance, replacing size and colour set on the view
        // before.
        textView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
    }

    /** The dialog message style (as applyTextStyle). */
    public static void setTextStyle(Context context, TextView textView) {
        applyTextStyle(context, textView);
    }

    /** A park search row's second line: its address and free spaces. */
    public static String getParkSubtitle(lib.common.api.model.ParkInfo park) {
        // Null address becomes an empty prefix: avail 3 of total 20 gives "  空位 3/20"; the counts
        // are concatenated as returned.
        return (park.getAddress() == null ? "" : park.getAddress()) + "  空位 " + park.getAvail() + "/" + park.getTotal();
    }

    // ---------------------------------------------------------------- units and views

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: at density 2.75, 10dp is 27.5px and
        // becomes 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5F);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Hides the keyboard of whatever window the view belongs to; a view not attached yet
            // has a null token and the call has no effect.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view, Context context) {
        hideKeyboard(view, context);
    }

    /**
     * Shows the view by growing its height from 0 to the given height.
     */
    public static void expand(Animator.AnimatorListener listener, int height, final View view, long duration) {
        // Already open at exactly this height: no restart. Otherwise it always grows from 0, even
        // if the view was partly open.
        if (view.getVisibility() == View.VISIBLE && view.getLayoutParams().height == height) {
            return;
        }
        // Made visible before the first frame so the growth is seen; the animator's first value 0
        // keeps it flat at the start.
        view.setVisibility(View.VISIBLE);
        animateHeight(listener, 0, height, view, duration, false);
    }

    /**
     * Hides the view by shrinking its height from the given height to 0.
     */
    public static void collapse(Animator.AnimatorListener listener, int height, final View view, long duration) {
        // Hidden or gone views are left alone; a visible one shrinks from the given height, not
        // from its current one.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        animateHeight(listener, height, 0, view, duration, true);
    }

    /**
     * Moves the view out of the way: it slides shut from the given height and is hidden.
     */
    public static void moveView(Animator.AnimatorListener listener, int height, View view, long duration) {
        collapse(listener, height, view, duration);
    }

    private static void animateHeight(Animator.AnimatorListener listener, int from, int to, final View view,
                                      long duration, final boolean hideAtEnd) {
        // From 0 to 300 over 250 ms, every frame writes the current value into the layout params;
        // setLayoutParams makes the parent lay out again.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd also after cancel, so a cancelled collapse still
                // leaves the view gone.
                if (hideAtEnd) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        if (listener != null) {
            // The caller's listener is registered after the internal one.
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Shakes the view sideways by the given distance to point at a wrong input.
     */
    public static void shakeView(Animator.AnimatorListener listener, int distance, View view, long duration) {
        // For distance 20 the keyframes are 0, 20, -20, 10, -10, 0 px, spread evenly over duration
        // and ending where the view began.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                0, distance, -distance, distance / 2F, -distance / 2F, 0);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Colours characters start..end-1 of the text; size > 0 sets their size in dp, style a
     * Typeface style, and a click listener makes them clickable.
     */
    public static SpannableString highlightText(String text, int start, int end, int color, int size,
                                                int style, final View.OnClickListener clickListener) {
        SpannableString spannable = new SpannableString(text);
        // A bad range returns the plain text instead of throwing: "Agree to terms" with start 9,
        // end 14 styles "terms", while end 15 returns it unstyled.
        if (start < 0 || end > text.length() || start >= end) {
            return spannable;
        }
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The style span is always set; Typeface.NORMAL (0) leaves the weight unchanged.
        spannable.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (size > 0) {
            // true means size is in dip, so 16 gives 16dp.
            spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (clickListener != null) {
            final int linkColor = color;
            // The TextView needs LinkMovementMethod (makeLinksClickable) for this span to receive
            // taps.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    clickListener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Replaces the default link look: the given colour instead of the theme's link
                    // colour, and no underline.
                    ds.setColor(linkColor);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    // ---------------------------------------------------------------- files and images

    /** Where the camera writes the ID card photo. */
    public static File getIdCardPhotoFile(Context context) {
        // Fixed name in internal storage, so each new photo overwrites the previous one.
        return new File(context.getFilesDir(), "id_card_pic.jpg");
    }

    /** Temporary image file, e.g. a bank card photo to read the number from. */
    public static File getTempImageFile(Context context) {
        // Also a fixed name, shared by every user of this helper, so a second image replaces the
        // first.
        return new File(context.getFilesDir(), "temp_image.jpg");
    }

    /** Directory for photos taken inside the app. */
    public static File getPhotoDir(Context context) {
        // App-specific external directory when external storage is available, internal files
        // otherwise; the photo folder is created on first use.
        File dir = new File(context.getExternalFilesDir(null) != null
                ? context.getExternalFilesDir(null) : context.getFilesDir(), "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Writes the bytes to the path and returns the file. */
    public static File saveToFile(byte[] data, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent directories are created first so the stream can open the file.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // An existing file is overwritten; a write error propagates after finally has closed the
        // stream.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        return file;
    }

    /** Reads a whole file; an unreadable file gives no bytes. */
    public static byte[] readFileBytes(File file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Copied in 8 KB chunks; read returns how many bytes it filled, so only that many are
            // written.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Errors are only logged: bytes read before a failure are returned, and a missing file
            // gives an empty array, never null.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return out.toByteArray();
    }

    /**
     * Decodes the image at the path scaled down by a power of two so that it is not much larger
     * than reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // inSampleSize doubles while the halved size divided by it still reaches both
            // requested sides: 4000x3000 asked for 1000x750 steps 1, 2, 4 and decodes at 1000x750.
            // An unreadable file reports size -1, so no scaling happens and the final decode
            // returns null.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
