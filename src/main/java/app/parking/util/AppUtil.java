/*
 * Adds map helpers to AppUtils. The company lookups read parallel tables by the company's index,
 * and parseLatLng turns a "lon,lat" string into a point.
 */
package app.parking.util;

import com.amap.api.maps.model.LatLng;
import com.zaltelin.R;

import core.app.util.AppUtils;

/**
 * 单车地图与预约支付页的工具：企业名称与图标、"经度,纬度" 的解析、状态栏高度（其余即 AppUtils）
 */
public class AppUtil extends AppUtils {

    /** The bike companies the map knows, by company id. */
    private static final String[] COMPANIES = {"hellobike", "meituan", "qingju"};
    /**
     * Parallel to COMPANIES: entry i names company i, so both arrays must keep the same order and
     * length.
     */
    private static final String[] NAMES = {"哈啰", "美团", "青桔"};
    /** Per company: the bicycle's icon, then the assisted bike's. */
    private static final int[] ICONS = {R.drawable.bike_hello, R.drawable.ebike_hello, R.drawable.bike_meituan,
            R.drawable.ebike_meituan, R.drawable.bike_qingju, R.drawable.ebike_qingju};

    /**
     * Linear search; a null or unknown id gives -1, because equals on a table entry is false for
     * null.
     */
    private static int indexOf(String company) {
        for (int i = 0; i < COMPANIES.length; i++) {
            if (COMPANIES[i].equals(company)) {
                return i;
            }
        }
        return -1;
    }

    public static String getCompanyName(String company) {
        int index = indexOf(company);
        return index < 0 ? "" : NAMES[index];
    }

    /** The marker of a company's bike of type 1 (单车) or 2 (助力车); an unknown company gets the first's. */
    public static int getBicycleIconRes(String company, int type) {
        // Example: the second company (index 1) with type 2 gives 1*2+1 = 3, its assisted bike.
        // Any type other than 2 gives the bicycle icon, and an index of -1 is clamped to 0.
        return ICONS[Math.max(0, indexOf(company)) * 2 + (type == 2 ? 1 : 0)];
    }

    public static void showLoading(android.content.Context context, String message) {
        showLoadingDialog(context, message);
    }

    /** The status bar's height in px (0 when the system has none). */
    public static int getStatusBarHeight(android.content.Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** "lon,lat" as a point, or null when it does not parse. */
    public static LatLng parseLatLng(String location) {
        String[] parts = location == null ? new String[0] : location.split(",");
        try {
            // The parts are swapped because the string is lon first and LatLng takes lat first.
            // For example, " 120.5 , 30.25" gives LatLng(30.25, 120.5). An empty string splits to
            // one part and gives null.
            return parts.length < 2 ? null : new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
