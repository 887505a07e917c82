/*
 * Reads what a Retrofit response carries outside its body. For errors, getErrorBody reads the
 * error body once, parseMessage takes "message" (else "error") from it, and getErrorMessage falls
 * back to the caller's default and then to 请求失败(code). For paging, getNextLink applies
 * LINK_PATTERN to the Link header, and getNextCursor resolves that link against the answered
 * request and takes its cursor parameter. Reading the error body consumes it, so use only one
 * error accessor per response. Many members are plain aliases of these paths.
 */
package core.service.network.http.error;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads what the server sends besides the body: the error text of a failed response and the
 * paging link of a list response.
 * <p>
 * A failed response carries a JSON body such as {"message": "车辆不存在"}. A list response that
 * has more pages carries a header {@code Link: <https://host/path?cursor=abc>; rel="next"}.
 */
public class ErrorMessages {

    /** One entry of a Link header: the URL in angle brackets and its rel="next". */
    public static final Pattern LINK_PATTERN = Pattern.compile("<([^>]*)>\\s*;\\s*rel=\"?next\"?");

    /** The "message" member of an error body. */
    public static final Pattern ERROR_PATTERN = Pattern.compile("\"message\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    /** The text to show for a failed response of a call whose error keys have texts of their own. */
    public static String parseError(Response<?> response, ErrorType type) {
        // The error body is read here, so pass a response whose body has not been read yet; the
        // code, body and type then pick the text in the shared helper.
        return core.payment.common.support.util.CommonUtils.getErrorMessage(response.code(), getErrorBody(response), type);
    }

    /**
     * The raw error body of a failed response, or null when there is none. The body can be read
     * only once, so callers keep the result.
     */
    public static String getErrorBody(Response<?> response) {
        // A null response, and a successful one (Retrofit leaves its errorBody null), both give
        // null.
        if (response == null) {
            return null;
        }
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return null;
        }
        // string() drains and closes the body; a read failure is printed and treated as no body.
        try {
            return errorBody.string();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String parseErrorBody(Response<?> response) {
        return getErrorBody(response);
    }

    /**
     * The "message" of the error body, or null if the body has none.
     */
    public static String getMessage(Response<?> response) {
        // Null when the body is missing or empty, or has neither a "message" nor an "error"
        // member.
        return parseMessage(getErrorBody(response));
    }

    /**
     * The text to show for a failed response: the server's message, else the given default,
     * else a text with the HTTP code.
     */
    public static String getErrorMessage(Response<?> response, String defaultMessage) {
        // For example, body {"message":"车辆不存在"} gives 车辆不存在; no body with defaultMessage null and
        // HTTP 500 gives 请求失败(500).
        String message = getMessage(response);
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        if (!TextUtils.isEmpty(defaultMessage)) {
            return defaultMessage;
        }
        // A null response has no code, so the text becomes 请求失败(0).
        int code = response == null ? 0 : response.code();
        return "请求失败(" + code + ")";
    }

    public static String getMessage(Response<?> response, String defaultMessage) {
        return getErrorMessage(response, defaultMessage);
    }

    public static String fromResponse(Response<?> response, String defaultMessage) {
        return getErrorMessage(response, defaultMessage);
    }

    /**
     * The message member of an error body: JSON {"message": ...}, with "error" as second choice.
     * A body that is not JSON gives null.
     */
    public static String parseMessage(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(body);
            // optString with a null fallback gives null for a missing key, so the empty check
            // below covers both a missing and an empty "message".
            String message = object.optString("message", null);
            if (TextUtils.isEmpty(message)) {
                // Second choice, so a body like {"error":"..."} still yields its text.
                message = object.optString("error", null);
            }
            return message;
        } catch (Exception e) {
            // The body is not a JSON object, for example truncated. The pattern takes the first
            // quoted "message" value from the raw text, with escape sequences left as written.
            Matcher matcher = ERROR_PATTERN.matcher(body);
            return matcher.find() ? matcher.group(1) : null;
        }
    }

    /**
     * The text to show for a request that failed without a response.
     */
    public static String fromThrowable(Throwable throwable) {
        // Any IOException, a timeout included, gets the fixed network text instead of the
        // exception's own message.
        if (throwable instanceof java.io.IOException) {
            return "网络连接失败，请检查网络";
        }
        // A null throwable, or one without a message, gives 请求失败.
        String message = throwable == null ? null : throwable.getMessage();
        return TextUtils.isEmpty(message) ? "请求失败" : message;
    }

    /**
     * The next-page URL in a Link header value, or null when there is no rel="next" entry.
     */
    public static String parseNextLink(String linkHeader) {
        // Only the first rel=next entry counts. For example, <a>; rel="prev", <b>; rel="next"
        // gives b, and a header with only rel="prev" gives null; quotes around next are optional.
        if (TextUtils.isEmpty(linkHeader)) {
            return null;
        }
        Matcher matcher = LINK_PATTERN.matcher(linkHeader);
        return matcher.find() ? matcher.group(1) : null;
    }

    public static String parseNextPageLink(String linkHeader) {
        return parseNextLink(linkHeader);
    }

    /** The next-page URL of a list response, or null on the last page. */
    public static String getNextLink(Response<?> response) {
        if (response == null) {
            return null;
        }
        // Headers.get matches the name case-insensitively and returns the last value when several
        // Link headers are present.
        return parseNextLink(response.headers().get("Link"));
    }

    /** The "cursor" query parameter of the next-page link, or null on the last page. */
    public static String getNextCursor(Response<?> response) {
        // A missing link returns here, before response.raw() is touched, so a null response also
        // gives null.
        String link = getNextLink(response);
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        // a relative link is resolved against the request that was answered
        HttpUrl url = response.raw().request().url().resolve(link);
        // resolve returns null when the link cannot form a valid URL.
        if (url == null) {
            return null;
        }
        return url.queryParameter("cursor");
    }

    public static String getCursor(Response<?> response) {
        return getNextCursor(response);
    }

    public static String getNextPageToken(Response<?> response) {
        return getNextCursor(response);
    }

    /**
     * Returns the whole next link, not the cursor; getCursor and getNextPageToken give the cursor.
     */
    public static String getNextPage(Response<?> response) {
        return getNextLink(response);
    }

    public static String getNextPageUrl(Response<?> response) {
        return getNextLink(response);
    }

    public static String getNextUrl(Response<?> response) {
        return getNextLink(response);
    }

    /** The token a list pages with: the next-page link, null on the last page. */
    public static String getPageToken(Response<?> response) {
        // Despite the name, the token is the full URL; callers that need the cursor value use
        // getNextCursor.
        return getNextLink(response);
    }

    public static String getResponseMessage(Response<?> response, String defaultMessage) {
        return getErrorMessage(response, defaultMessage);
    }
}
