/*
 * Holds stateless static helpers that either write formatted text into data-binding fields or
 * build small string maps. Nothing is kept between calls, so they can be called in any order.
 */
package app.support.tools.outline;

import androidx.databinding.ObservableField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Small helpers shared by the order detail screens: a time written into a bound field, a text
 * appended and bound, a query map built from pairs.
 */
public class OutlineSupport {

    /**
     * Writes value * factor, taken as milliseconds, into the field as "yyyy-MM-dd HH:mm". With a
     * factor of 1000 a time in seconds is shown.
     */
    public static void setScaledTime(long value, long factor, ObservableField<String> field) {
        // A fresh formatter with a fixed locale is made on each call. For example, value 90 with
        // factor 1000 gives 90000 ms.
        String text = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(value * factor));
        field.set(text);
    }

    /** Appends the text to the builder and binds the whole builder text to the field. */
    public static void appendAndSet(String text, StringBuilder builder, ObservableField<String> field) {
        builder.append(text);
        // The field always receives the whole accumulated text, not only the appended part, so
        // repeated calls make the shown text grow.
        field.set(builder.toString());
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /**
     * A map of two key/value pairs, sized for count entries. A null value is kept, so the request
     * sends what the screen has.
     */
    public static HashMap<String, String> buildMap(int count, String key1, String value1, String key2, String value2) {
        // count sets only the initial capacity. The map holds two entries, or one if both keys are
        // equal, in which case the second value wins.
        HashMap<String, String> map = new HashMap<>(count);
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
