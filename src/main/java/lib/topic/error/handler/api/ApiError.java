/*
 * Parses a failed call's body with Gson into a code-and-message pair, and turns any parse failure
 * into null instead of an exception.
 */
package lib.topic.error.handler.api;

import com.google.gson.Gson;

/**
 * A failed call's body: {"code": "already_existed", "message": "..."}.
 */
public class ApiError {

    /** The error's machine code and text. */
    public static class Detail {
        public String code;
        public String message;
    }

    /** The body's detail, or null when it is no such JSON. */
    public static Detail parse(String body) {
        try {
            return new Gson().fromJson(body, Detail.class);
        } catch (RuntimeException e) {
            // Gson's syntax errors are runtime exceptions, so a body that is not JSON ends here.
            return null;
        }
    }
}
