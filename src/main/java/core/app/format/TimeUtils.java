/*
 * Builds the daily opening-hours text; TextUtils.isEmpty treats null and "" alike, so a null or
 * empty end on either side gives the "--" placeholder.
 */
package core.app.format;

import android.text.TextUtils;

/** Time texts of the parking screens. */
public class TimeUtils {

    /** "每天 08:00-18:00" for daily hours; "--" when either end is missing. */
    public static String formatTimeRange(String start, String end) {
        return TextUtils.isEmpty(start) || TextUtils.isEmpty(end) ? "--" : "每天 " + start + "-" + end;
    }
}
