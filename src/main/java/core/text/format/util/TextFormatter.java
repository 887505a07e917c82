/*
 * Inserts a middle dot after the first two characters of a plate for display, and leaves short or
 * already dotted plates unchanged.
 */
package core.text.format.util;

/**
 * Display forms of plate numbers.
 */
public class TextFormatter {

    /** A plate with a dot after the city letter, e.g. "京A12345" -> "京A·12345". */
    public static String format(String plateNumber) {
        if (plateNumber == null) {
            return "";
        }
        // Under three characters, for example 京A, or a dot already at index 2 returns the input as
        // is, so formatting twice adds no second dot.
        if (plateNumber.length() < 3 || plateNumber.charAt(2) == '·') {
            return plateNumber;
        }
        return plateNumber.substring(0, 2) + "·" + plateNumber.substring(2);
    }
}
