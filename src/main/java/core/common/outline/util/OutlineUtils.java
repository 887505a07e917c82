/*
 * Stateless static helpers. The ones that take an ObservableField write into it so that bound
 * views update, and nothing is carried between calls except what the caller's builder holds.
 */
package core.common.outline.util;

import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * Small helpers shared by the parking screens: list layout, date parsing, values written into
 * bound fields, query maps built from pairs.
 */
public class OutlineUtils {

    /** Gives the list a linear layout (1 vertical, 0 horizontal). */
    public static void setLinearLayoutManager(int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout));
    }

    /**
     * The time in milliseconds of a date text in the given format, or the default value when the
     * text does not parse.
     */
    public static long parseTime(long defaultValue, SimpleDateFormat format, String text) {
        try {
            // A null text throws NullPointerException inside parse. It is caught together with
            // ParseException and also yields defaultValue, and the stack trace is printed either
            // way.
            return format.parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /** Writes value / divisor into the field, e.g. 2500 / 1000 -> "2.5". */
    public static void setDividedValue(long value, long divisor, ObservableField<String> field) {
        // divide without a scale throws ArithmeticException when the quotient does not terminate,
        // for example 1 / 3, or when divisor is 0.
        BigDecimal result = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor));
        // toPlainString keeps whole numbers readable after stripping: 10000 / 1 becomes 1E+4
        // internally but is written as "10000".
        field.set(result.stripTrailingZeros().toPlainString());
    }

    /** Appends the text to the builder and binds the whole builder text to the field. */
    public static void appendAndSet(String text, StringBuilder builder, ObservableField<String> field) {
        // The caller keeps the builder, so each call adds to all the text appended before it.
        builder.append(text);
        field.set(builder.toString());
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** A map of two key/value pairs, sized for count entries. */
    public static HashMap<String, String> newMap(int count, String key1, String value1, String key2, String value2) {
        // count is only the initial capacity; if key1 equals key2, the map holds one entry with
        // value2.
        HashMap<String, String> map = new HashMap<>(count);
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
