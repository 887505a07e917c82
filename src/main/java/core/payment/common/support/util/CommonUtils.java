/*
 * Static helpers for the payment screens; the only state is the current toast. Failed requests
 * reach the user as text along one path: getErrorMessage for a Throwable turns an HTTP error into
 * a code and body, and both it and the ErrorType overload end in parseErrorMessage.
 * parseErrorMessage tries the server message, then a plain-text body, then the caller's default,
 * then a text for the code. Date texts all go through the private format, and permission handling
 * runs in order: deniedPermissions before a request, splitPermissionResult on its answer,
 * permissionNames for the text shown and markPermissionsDenied to remember refusals.
 */
package core.payment.common.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonParseException;

import core.app.util.AppUtils;
import core.sdk.auth.model.config.AppConfig;
import core.sdk.auth.model.session.AccountSession;
import core.sdk.auth.model.session.HtSession;
import core.service.network.http.error.ErrorMessages;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 通用工具：提示、判空、错误文案、时间格式、网络入口、存储路径、登录数据的清除和权限名称。
 * The screens reach it under several packages; the ones whose permission callback has another
 * type extend it with their own requestPermissions / handlePermissionsResult.
 */
public class CommonUtils {

    // ---------------------------------------------------------------- toast

    /** The toast showing now; a new one replaces it, cancelToast() takes it away. */
    private static Toast toast;

    /**
     * Shows a short toast. A toast still on screen is replaced, so quick messages don't queue up.
     * An empty message shows nothing.
     */
    public static void showToast(Context context, String message) {
        // A null context or empty message returns before cancelToast, so a blank call leaves the
        // toast already on screen in place.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        cancelToast();
        // The application context keeps the static field from holding on to an Activity after it
        // closes.
        toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    /** Colours the status bar (StatusBarUtils), with dark icons on a light colour. */
    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        lib.kit.ui.StatusBarUtils.setStatusBarColor(activity, color, darkIcons);
    }

    /** Takes away the toast shown by showToast, if it is still there. */
    public static void cancelToast() {
        // The field is cleared after cancel, so a second call does nothing and showToast starts
        // fresh.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    // ---------------------------------------------------------------- text and lists

    /** Not null and not "". */
    public static boolean isNotEmpty(String text) {
        // Unlike isNotBlank, a string of only spaces counts as not empty.
        return text != null && text.length() > 0;
    }

    /** Holds something other than white space. */
    public static boolean isNotBlank(String text) {
        // trim() drops leading and trailing characters up to U+0020, so "  " and "\t\n" both count
        // as blank.
        return text != null && text.trim().length() > 0;
    }

    /** Same as isNotBlank. */
    public static boolean hasText(String text) {
        return isNotBlank(text);
    }

    /** The list is not there at all (null). */
    public static boolean isNullState(Collection<?> items) {
        // Unlike hasItems, an empty list is not a null state: only null gives true.
        return items == null;
    }

    /** Not null and at least one element. */
    public static boolean hasItems(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean hasElements(Collection<?> items) {
        return hasItems(items);
    }

    public static boolean isNotEmptyString(String text) {
        return isNotEmpty(text);
    }

    public static boolean isStringNotEmpty(String text) {
        return isNotEmpty(text);
    }

    public static boolean isNotEmptyList(Collection<?> items) {
        return hasItems(items);
    }

    public static boolean isListNotEmpty(Collection<?> items) {
        return hasItems(items);
    }

    /** The pairs of the map as a URL query, "k1=v1&k2=v2", encoded in the given charset. */
    public static String buildQuery(Map<String, String> params, String charset) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each key and value is form-encoded in charset, and the pairs are joined with &
                // in the map's iteration order; e.g. a="1 2" and b=null give "a=1+2&b=". An empty
                // map gives "".
                query.append(query.length() > 0 ? "&" : "").append(java.net.URLEncoder.encode(entry.getKey(), charset))
                        .append('=').append(java.net.URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), charset));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // An unknown charset name becomes an unchecked IllegalArgumentException, so callers
            // need no try/catch.
            throw new IllegalArgumentException(e);
        }
        return query.toString();
    }

    public static String buildQuery(Map<String, String> params) {
        return buildQuery(params, "UTF-8");
    }

    /** A text value of the object, or the fallback when the object or the value is missing. */
    public static String optString(org.json.JSONObject object, String name, String fallback) {
        return object == null ? fallback : object.optString(name, fallback);
    }

    /** Start (s) of the section of current parkings shown together: today from midnight. */
    public static long getSectionStart() {
        // Hour, minute and second are zeroed on the current local time. The millisecond field is
        // left set, but dividing by 1000 drops it, so the result is exactly local midnight in
        // whole seconds since the epoch.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        return day.getTimeInMillis() / 1000;
    }

    /** End (s) of that section: now. */
    public static long getSectionEnd() {
        // Whole seconds since the epoch, truncated, in the same unit as getSectionStart.
        return System.currentTimeMillis() / 1000;
    }

    /** Not null and at least one element. */
    public static boolean isArrayNotEmpty(Object[] items) {
        return items != null && items.length > 0;
    }

    // ---------------------------------------------------------------- error texts

    /**
     * The text to show for a request that failed without a usable answer: an HTTP error is read
     * like a failed response, time-outs and missing network get their own text, a broken answer
     * "数据解析失败", anything else its own message.
     */
    public static String getErrorMessage(Throwable throwable) {
        // An HTTP error is read like any failed response: its code and the error body text go
        // through parseErrorMessage with no default.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            String body = null;
            Response<?> response = httpException.response();
            if (response != null && response.errorBody() != null) {
                try {
                    // If reading the body fails, the trace is printed and body stays null rather
                    // than the lookup being aborted.
                    body = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return parseErrorMessage(httpException.code(), body, null);
        }
        // SocketTimeoutException is a subclass of IOException, so it must be tested first or every
        // time-out would get the general network text.
        if (throwable instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (throwable instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        if (throwable instanceof JsonParseException || throwable instanceof JSONException) {
            return "数据解析失败";
        }
        // A null throwable, or a null or blank message from any other exception, falls back to
        // 请求失败，请稍后重试.
        String message = throwable == null ? null : throwable.getMessage();
        return isNotBlank(message) ? message : "请求失败，请稍后重试";
    }

    public static String getThrowableMessage(Throwable throwable) {
        return getErrorMessage(throwable);
    }

    public static String errorMessage(Throwable throwable) {
        return getErrorMessage(throwable);
    }

    /**
     * The text to show for a failed response with the given HTTP code. body is the error body
     * (JSON {"message": ...}) or a message already taken from it; the server's message comes
     * first, then defaultMessage, then a text for the code.
     */
    public static String parseErrorMessage(int code, String body, String defaultMessage) {
        // The server's own message from ErrorMessages wins whenever it is not blank.
        String message = ErrorMessages.parseMessage(body);
        if (isNotBlank(message)) {
            return message;
        }
        if (isNotBlank(body)) {
            String text = body.trim();
            // plain text is already a message; JSON without one or an HTML page is not
            if (!text.startsWith("{") && !text.startsWith("[") && !text.startsWith("<")) {
                return text;
            }
        }
        if (isNotBlank(defaultMessage)) {
            return defaultMessage;
        }
        // Reached only when neither the body nor the caller gave usable text. For example, 502
        // gets the busy text shared by every code from 500 up, while 418 gives 请求失败(418).
        switch (code) {
            case 400:
                return "请求参数错误";
            case 401:
                return "登录已失效，请重新登录";
            case 403:
                return "没有访问权限";
            case 404:
                return "请求的内容不存在";
            case 408:
                return "网络连接超时，请稍后重试";
            default:
                if (code >= 500) {
                    return "服务器繁忙，请稍后再试";
                }
                return "请求失败(" + code + ")";
        }
    }

    /**
     * The text to show for a failed response: the call's own text for the body's "error" key,
     * else as parseErrorMessage.
     */
    public static String getErrorMessage(int code, String body, core.service.network.http.error.ErrorType type) {
        if (type != null && isNotBlank(body)) {
            try {
                // The body must be a JSON object; its "error" value, null when absent, is looked
                // up through the call's ErrorType. A null result from messageOf, or a body that is
                // not an object, falls through to parseErrorMessage.
                String text = type.messageOf(new org.json.JSONObject(body).optString("error", null));
                if (text != null) {
                    return text;
                }
            } catch (JSONException e) {
                // not JSON: the body is read as a plain message below
            }
        }
        return parseErrorMessage(code, body, null);
    }

    /** A wait in seconds as the user reads it: "1小时5分钟", "5分30秒", "45秒". */
    public static String formatCountTime(int seconds) {
        // Seconds are split with integer division and remainders: 3725 gives 1小时2分钟 with the
        // leftover seconds dropped, 90 gives 1分30秒, exactly 120 gives 2分钟 and 0 gives 0秒.
        if (seconds >= 3600) {
            return seconds / 3600 + "小时" + (seconds % 3600) / 60 + "分钟";
        }
        if (seconds >= 60) {
            return seconds / 60 + "分" + (seconds % 60 > 0 ? seconds % 60 + "秒" : "钟");
        }
        return seconds + "秒";
    }

    public static String parseError(int code, String body, String defaultMessage) {
        return parseErrorMessage(code, body, defaultMessage);
    }

    public static String getHttpErrorMessage(int code, String body, String defaultMessage) {
        return parseErrorMessage(code, body, defaultMessage);
    }

    public static String buildErrorMessage(int code, String message, String defaultMessage) {
        return parseErrorMessage(code, message, defaultMessage);
    }

    // ---------------------------------------------------------------- dates and times

    /** Milliseconds as text in the given pattern (local time zone). */
    private static String format(long millis, String pattern) {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe, so
        // sharing one across threads could garble dates; the device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Milliseconds as text in the given pattern. */
    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** "yyyy-MM-dd HH:mm", e.g. an entry or payment time. */
    public static String formatTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    /** "yyyy-MM-dd" of a time in milliseconds. */
    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String formatDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM": the key of a month group; a formatTime / formatDateTime text of that month contains it. */
    public static String formatYearMonth(long millis) {
        return format(millis, "yyyy-MM");
    }

    /** "yyyy年MM月": the title of a month group. */
    public static String formatMonthTitle(long millis) {
        return format(millis, "yyyy年MM月");
    }

    /** A row time of a record list: same as formatTime. */
    public static String formatItemTime(long millis) {
        return formatTime(millis);
    }

    /** The month key of a record group: same as formatYearMonth. */
    public static String formatGroupKey(long millis) {
        return formatYearMonth(millis);
    }

    /** The month title of a record group: same as formatMonthTitle. */
    public static String formatGroupTitle(long millis) {
        return formatMonthTitle(millis);
    }

    /**
     * The time between two instants (ms, either order) as days, hours and minutes, e.g.
     * "1天2小时5分钟"; withSeconds adds the seconds. A caller that has a duration passes it with 0
     * as the other end. Less than a minute without seconds gives "0分钟".
     */
    public static String formatDuration(long from, long to, boolean withSeconds) {
        // Math.abs makes the order of the two ends irrelevant, and the total is truncated to whole
        // seconds before being split into days, hours, minutes and seconds.
        long totalSeconds = Math.abs(to - from) / 1000;
        long days = totalSeconds / 86400;
        long hours = totalSeconds % 86400 / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        // Zero units are skipped, except that an otherwise empty result still gets a last unit.
        // For example, 93,900,000 ms gives 1天2小时5分钟 and exactly 3,600,000 ms gives 1小时; 30,000 ms
        // gives 0分钟 without seconds or 30秒 with them.
        if (minutes > 0 || (sb.length() == 0 && !withSeconds)) {
            sb.append(minutes).append("分钟");
        }
        if (withSeconds && (seconds > 0 || sb.length() == 0)) {
            sb.append(seconds).append("秒");
        }
        return sb.toString();
    }

    /**
     * A date text in one pattern rewritten in another, e.g. ("20240105", "yyyyMMdd",
     * "yyyy-MM-dd") gives "2024-01-05". Text that does not fit the first pattern (or no text)
     * throws ParseException; the callers then keep the text as it was.
     */
    public static String formatDate(String date, String fromPattern, String toPattern) throws ParseException {
        // Null becomes a ParseException at offset 0, so callers handle it with the same catch as
        // unreadable text.
        if (date == null) {
            throw new ParseException("no date", 0);
        }
        SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.CHINA);
        // Strict parsing rejects out-of-range fields instead of rolling them over; e.g. "20241305"
        // with yyyyMMdd throws ParseException rather than becoming a date in the next year.
        from.setLenient(false);
        Date parsed = from.parse(date);
        return new SimpleDateFormat(toPattern, Locale.CHINA).format(parsed);
    }

    public static String convertDateFormat(String date, String fromPattern, String toPattern) throws ParseException {
        return formatDate(date, fromPattern, toPattern);
    }

    // ---------------------------------------------------------------- network

    /** The Retrofit of the app's server. */
    public static Retrofit getRetrofit() {
        return AppUtils.getRetrofit();
    }

    /**
     * getClient and getApiClient use AppUtils.getApiClient, a separate getter from the one behind
     * getRetrofit.
     */
    public static Retrofit getClient() {
        return AppUtils.getApiClient();
    }

    public static Retrofit getApiClient() {
        return AppUtils.getApiClient();
    }

    // ---------------------------------------------------------------- storage

    /** The root of the shared storage, under which the app keeps its folders. */
    public static String getRootPath() {
        // Only the absolute path of the primary shared storage is returned; nothing is created or
        // checked.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getRootDirectory() {
        return getRootPath();
    }

    public static String getStorageRoot() {
        return getRootPath();
    }

    /**
     * Writes text (UTF-8) to dir/name, creating dir when needed; append adds to the end of an
     * existing file instead of replacing it. Answers whether the file was written.
     */
    public static boolean writeFile(File dir, String name, String text, boolean append) {
        // An existing directory is used as is; otherwise it is created with any missing parents.
        // If that fails, for example because a plain file has the name, nothing is written and
        // false is returned.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        Writer writer = null;
        try {
            // When append is false, an existing file is truncated before writing, so a null text
            // then leaves it empty.
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, name), append),
                    StandardCharsets.UTF_8);
            writer.write(text == null ? "" : text);
            writer.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The writer is closed in finally on both paths; a failure while closing is only
            // printed and leaves the earlier true or false unchanged.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** A path is given and something exists there. */
    public static boolean isFileExists(String path) {
        // An empty or null path is rejected before a File is made; exists is true for a directory
        // as well as a file.
        return isNotEmpty(path) && new File(path).exists();
    }

    // ---------------------------------------------------------------- account

    /**
     * Forgets the signed-in user's login: the tokens of both sessions, the user on AppConfig and
     * the stored auth_info (the JsonFileStore file AccountManager restores the login from).
     */
    public static void clearLoginData() {
        // Each in-memory holder is cleared in place, so every caller holding the same singleton
        // sees the user as gone at once; the numeric expiresIn fields go to 0.
        AccountSession session = AccountSession.getInstance();
        session.accessToken = null;
        session.refreshToken = null;
        session.expiresIn = 0;
        session.userId = null;
        HtSession htSession = HtSession.getInstance();
        htSession.userId = null;
        htSession.accessToken = null;
        htSession.refreshToken = null;
        htSession.expiresIn = 0;
        AppConfig config = AppConfig.getInstance();
        config.userId = null;
        config.userToken = null;
        // The stored file is removed only when AppConfig has a context; with none, memory is
        // cleared but auth_info.json stays on disk.
        if (config.context != null) {
            File authInfo = new File(config.context.getFilesDir(), "auth_info.json");
            if (authInfo.exists()) {
                authInfo.delete();
            }
        }
    }

    public static void clearLoginInfo() {
        clearLoginData();
    }

    /** Forgets the cached profile of the user: phone number, sex, nickname, avatar, url suffix. */
    public static void clearUserCache() {
        AccountSession session = AccountSession.getInstance();
        session.mobile = null;
        session.sex = null;
        session.nickname = null;
        session.gravatar = null;
        // urlSuffix becomes an empty string rather than null, unlike the other fields.
        session.urlSuffix = "";
    }

    // ---------------------------------------------------------------- web pages

    /**
     * Whether the app's version and pay support go onto a page address: http(s) pages that don't
     * carry them yet (a page loaded again keeps one copy).
     */
    public static boolean shouldAppendAppInfo(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return (lower.startsWith("http://") || lower.startsWith("https://"))
                && !url.contains("versionName=");
    }

    // ---------------------------------------------------------------- permissions

    /** The permissions of the list that are not granted (yet). */
    public static String[] deniedPermissions(Context context, String[] permissions) {
        // A null list gives an empty array, so a length of 0 tells the caller nothing is missing.
        List<String> denied = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        return denied.toArray(new String[0]);
    }

    /**
     * Splits the answer of a permission request: [0] the granted permissions, [1] the denied ones
     * that may be asked again, [2] the ones denied for good ("don't ask again": the system gives
     * no rationale any more, only the settings can grant them).
     */
    public static String[][] splitPermissionResult(Activity activity, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedForGood = new ArrayList<>();
        if (permissions != null && grantResults != null) {
            // The loop stops at the shorter array, so arrays of unequal length drop the extra
            // entries instead of throwing.
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    denied.add(permissions[i]);
                } else {
                    deniedForGood.add(permissions[i]);
                }
            }
        }
        return new String[][]{granted.toArray(new String[0]), denied.toArray(new String[0]),
                deniedForGood.toArray(new String[0])};
    }

    /**
     * The names of permissions as users know them, joined with "、", e.g. fine and coarse location
     * give "定位权限". Unknown permissions show their own name.
     */
    public static String permissionNames(String[] permissions) {
        // A LinkedHashSet drops repeated names while keeping first-seen order, so fine and coarse
        // location together give one 定位权限, and CAMERA with RECORD_AUDIO gives 相机权限、录音权限.
        Set<String> names = new LinkedHashSet<>();
        if (permissions != null) {
            for (String permission : permissions) {
                names.add(permissionName(permission));
            }
        }
        return TextUtils.join("、", names);
    }

    private static String permissionName(String permission) {
        switch (permission) {
            case "android.permission.ACCESS_FINE_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_BACKGROUND_LOCATION":
                return "定位权限";
            case "android.permission.CAMERA":
                return "相机权限";
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                return "存储权限";
            case "android.permission.READ_PHONE_STATE":
                return "电话权限";
            case "android.permission.CALL_PHONE":
                return "拨打电话权限";
            case "android.permission.RECORD_AUDIO":
                return "录音权限";
            case "android.permission.READ_CONTACTS":
                return "通讯录权限";
            default:
                // An unknown name keeps the part after the last dot, e.g.
                // android.permission.SEND_SMS gives SEND_SMS. A name with no dot gives lastIndexOf
                // -1, so the whole string is kept.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }

    public static String joinPermissionNames(String[] permissions) {
        return permissionNames(permissions);
    }

    public static String getPermissionNames(String[] permissions) {
        return permissionNames(permissions);
    }

    public static String formatPermissionNames(String[] permissions) {
        return permissionNames(permissions);
    }

    /**
     * Remembers permissions the user denied for good (kept in the preferences "permissions",
     * key "denied").
     */
    public static void markPermissionsDenied(String[] permissions) {
        Context context = AppConfig.getInstance().context;
        if (context == null || permissions == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("permissions", Context.MODE_PRIVATE);
        // The set from getStringSet must not be modified in place, so it is copied before adding.
        // New permissions are merged with the earlier ones rather than replacing them, and apply
        // writes in the background.
        Set<String> denied = new HashSet<>(preferences.getStringSet("denied", new HashSet<String>()));
        for (String permission : permissions) {
            denied.add(permission);
        }
        preferences.edit().putStringSet("denied", denied).apply();
    }

    public static String getErrorText(Throwable throwable) {
        return getErrorMessage(throwable);
    }

    /** Whether a bank card's number (or id) is there to use. */
    public static boolean isCardNoValid(String cardNo) {
        // Same test as isNotBlank: a number made only of spaces counts as missing.
        return cardNo != null && cardNo.trim().length() > 0;
    }

    public static retrofit2.Retrofit getHttpClient() {
        return getRetrofit();
    }

    public static String getFailureMessage(Throwable throwable) {
        return getErrorMessage(throwable);
    }
}
