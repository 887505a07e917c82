/*
 * Stateless helpers the screens share: building and showing texts, giving a RecyclerView a
 * LinearLayoutManager, parsing a date text with a fallback, and making small string maps. Several
 * members are aliases with the same argument order (parseDate of parseTime, newBuilder of
 * newStringBuilder, createRequest of putAndCreateService). The StringBuilder helpers append to the
 * caller's builder, so its contents carry over between calls.
 */
package core.support.view.helper;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Small helpers the screens share: building texts, setting a list's layout manager and reading a
 * date text.
 */
public class MapBuilder {

    /** Shows the string resource (with its styling and links) in the view. */
    public static void setTextFromRes(android.content.Context context, int resId, TextView view) {
        // getText keeps the resource's styled spans, which getString would drop.
        view.setText(context.getText(resId));
    }

    /** Appends the two parts to the builder and shows the result in the view. */
    public static void appendAndSetText(StringBuilder builder, String first, String second, TextView view) {
        // Mutates the caller's builder, so calling twice with the same builder shows both parts
        // twice.
        builder.append(first).append(second);
        view.setText(builder.toString());
    }

    /** A linear layout manager (orientation, reverse layout) for the list. */
    public static void setupLinearLayout(int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        // Uses the list's own context. orientation is LinearLayoutManager.VERTICAL or HORIZONTAL,
        // and reverseLayout lays items out from the end.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout));
    }

    public static void setLinearLayoutManager(int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        setupLinearLayout(orientation, reverseLayout, recyclerView);
    }

    public static long parseDate(long fallback, SimpleDateFormat format, String text) {
        return parseTime(fallback, format, text);
    }

    /** The time (ms) of a date text in the given format, or fallback when it does not parse. */
    public static long parseTime(long fallback, SimpleDateFormat format, String text) {
        // A NullPointerException from a null text or format also yields the fallback, so parse
        // errors never reach the caller; for example, "abc" with pattern yyyy-MM-dd returns
        // fallback.
        try {
            return format.parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return fallback;
        }
    }

    /** A builder holding the parts in order. */
    public static StringBuilder startBuilder(Object... parts) {
        // Each part goes through append(Object), so a null part appears as "null".
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** Appends the parts to the builder and returns its text. */
    public static String appendToString(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** A builder started with the given text. */
    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends a fen amount as yuan without trailing zeros and shows the text. */
    public static void appendAndSetText(double fen, StringBuilder builder, TextView view) {
        // fen/100 passes through Double.toString, so BigDecimal sees the short decimal text rather
        // than the binary expansion. For example, 1250 fen gives 12.5 and "12.5"; 1000 gives 10.0,
        // which strips to 1E+1, and toPlainString then writes "10".
        view.setText(builder.append(new java.math.BigDecimal(Double.toString(fen / 100)).stripTrailingZeros().toPlainString()).toString());
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** A map holding the one entry. */
    public static java.util.HashMap<String, String> mapOf(int capacity, String key, String value) {
        // capacity only sizes the map initially; it holds one entry either way.
        java.util.HashMap<String, String> map = new java.util.HashMap<>(capacity);
        map.put(key, value);
        return map;
    }

    /** A map holding the two entries. */
    public static java.util.HashMap<String, String> mapOf(String key1, String value1, String key2, String value2) {
        // If key2 equals key1, the second value replaces the first.
        java.util.HashMap<String, String> map = mapOf(2, key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** Puts key -> value into the map and returns the app's service of that interface. */
    public static <T> T putAndCreateService(String value, int unused, java.util.Map<String, String> map, String key, Class<T> service) {
        // The caller's map gets the entry as a side effect, and the returned service comes from
        // AppUtils' API client, independent of the map.
        map.put(key, value);
        return core.app.util.AppUtils.getApiClient().create(service);
    }

    public static java.util.HashMap<String, String> mapOf(String key, String value) {
        return mapOf(1, key, value);
    }

    public static <T> T createRequest(String value, int unused, java.util.Map<String, String> map, String key, Class<T> service) {
        return putAndCreateService(value, unused, map, key, service);
    }
}
