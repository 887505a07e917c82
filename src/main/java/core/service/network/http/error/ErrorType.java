/*
 * Holds one call's mapping from error keys to string resources. messageOf turns a key into display
 * text through the Context given at construction, and null tells the caller to show the server's
 * own message instead. Only subclasses and this package can register keys, because put is
 * protected; it returns this so registrations can be chained.
 */
package core.service.network.http.error;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The texts of one call's error keys (the "error" member of the server's error body); a key
 * without a text of its own shows the server's message.
 */
public class ErrorType {

    public final Context context;

    /**
     * Key to resource id; putting the same key again replaces the earlier id.
     */
    private final Map<String, Integer> texts = new HashMap<>();

    public ErrorType(Context context) {
        this.context = context;
    }

    /** Shows the string resource for the error key. */
    protected final ErrorType put(String error, int textRes) {
        texts.put(error, textRes);
        return this;
    }

    /** The text of the error key, or null when this call has none for it. */
    public String messageOf(String error) {
        // A null or unregistered key gives null without touching the context.
        Integer text = error == null ? null : texts.get(error);
        return text == null ? null : context.getString(text);
    }
}
