/*
 * Static plate helpers that share one set of colour codes. The number check is a regex, and the
 * colour is guessed from the number's length and its first and last characters; the colour code
 * then picks a name or a drawable. Many methods are aliases that forward to one implementation, so
 * a change to getPlateColor or getPlateColorIcon reaches every alias. Order states and pay
 * channels map to drawables through separate switches.
 */
package core.parking.helper;

import android.text.TextUtils;

import com.zaltelin.R;

import java.util.regex.Pattern;

/**
 * Plate helpers: plate number check, plate colour from the number, and the icons for plate
 * colours, order states and pay channels.
 * <p>
 * Plate colours: 1 blue, 2 yellow, 3 white, 4 black, 5 green (small new-energy car),
 * 6 yellow-green (large new-energy car).
 */
public class LocationHelper {

    /**
     * These codes are the only values the name and icon switches accept; any other value gives
     * empty text or the unknown icon.
     */
    private static final int BLUE = 1;
    private static final int YELLOW = 2;
    private static final int WHITE = 3;
    private static final int BLACK = 4;
    private static final int GREEN = 5;
    private static final int YELLOW_GREEN = 6;

    /**
     * Province (or 使/领) + letter + 5 characters, or 6 for a new-energy plate; the last one may
     * be 挂学警港澳领.
     */
    private static final Pattern PLATE_PATTERN = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳领]$");

    public static boolean isValidPlateNumber(String plateNumber) {
        return isValidPlate(plateNumber);
    }

    public static boolean isValidPlate(String plateNumber) {
        return plateNumber != null && PLATE_PATTERN.matcher(plateNumber).matches();
    }

    /**
     * The colour a plate number implies. An ordinary 7-character plate gives blue, which may also
     * be a yellow plate: callers let the user choose in that case.
     */
    public static int getPlateColor(String plateNumber) {
        // Empty or null text defaults to blue, the same as an ordinary plate.
        if (TextUtils.isEmpty(plateNumber)) {
            return BLUE;
        }
        // Length is checked before any suffix, so an 8-character plate is always green or
        // yellow-green whatever its last character. 粤B12345D gives yellow-green, and 粤BD12345
        // gives green.
        if (plateNumber.length() == 8) {
            // large new-energy cars carry D/F at the end, small ones right after the city letter
            if (plateNumber.endsWith("D") || plateNumber.endsWith("F")) {
                return YELLOW_GREEN;
            }
            return GREEN;
        }
        if (plateNumber.endsWith("学")) {
            return YELLOW;
        }
        if (plateNumber.endsWith("警")) {
            return WHITE;
        }
        // The suffixes 港 and 澳 pass none of these tests and fall through to blue.
        if (plateNumber.startsWith("使") || plateNumber.endsWith("领")) {
            return BLACK;
        }
        return BLUE;
    }

    /**
     * This method and the next two are aliases of getPlateColor and add nothing.
     */
    public static int guessPlateColor(String plateNumber) {
        return getPlateColor(plateNumber);
    }

    public static int getPlateType(String plateNumber) {
        return getPlateColor(plateNumber);
    }

    public static int getPlateColorType(String plateNumber) {
        return getPlateColor(plateNumber);
    }

    public static String getPlateColorName(int plateColor) {
        switch (plateColor) {
            case BLUE:
                return "蓝牌";
            case YELLOW:
                return "黄牌";
            case WHITE:
                return "白牌";
            case BLACK:
                return "黑牌";
            case GREEN:
                return "绿牌";
            case YELLOW_GREEN:
                return "黄绿牌";
            default:
                return "";
        }
    }

    /**
     * Any code outside 1 to 6 gets the unknown-colour drawable.
     */
    public static int getPlateColorIcon(int plateColor) {
        switch (plateColor) {
            case BLUE:
                return R.drawable.plate_color_blue;
            case YELLOW:
                return R.drawable.plate_color_yellow;
            case WHITE:
                return R.drawable.plate_color_white;
            case BLACK:
                return R.drawable.plate_color_black;
            case GREEN:
                return R.drawable.plate_color_green;
            case YELLOW_GREEN:
                return R.drawable.plate_color_yellow_green;
            default:
                return R.drawable.plate_color_unknown;
        }
    }

    /**
     * This method and the following five all return getPlateColorIcon's drawable, so a plate's
     * background is the same resource as its icon.
     */
    public static int getPlateColorRes(int plateColor) {
        return getPlateColorIcon(plateColor);
    }

    public static int getPlateColorResource(int plateColor) {
        return getPlateColorIcon(plateColor);
    }

    public static int getIconRes(int plateColor) {
        return getPlateColorIcon(plateColor);
    }

    public static int getIconResource(int plateColor) {
        return getPlateColorIcon(plateColor);
    }

    /** The background of a plate view: the plate's colour. */
    public static int getPlateBackground(int plateColor) {
        return getPlateColorIcon(plateColor);
    }

    public static int getPlateIcon(int plateColor) {
        return getPlateColorIcon(plateColor);
    }

    /**
     * The state stamp of an order: 1 paid, 2 refunding, 3 refunded, anything else unpaid.
     */
    public static int getImageResource(int status) {
        // Only 1, 2 and 3 have their own stamp; 0, negative and unknown codes all show as unpaid.
        switch (status) {
            case 1:
                return R.drawable.order_status_paid;
            case 2:
                return R.drawable.order_status_refunding;
            case 3:
                return R.drawable.order_status_refunded;
            default:
                return R.drawable.order_status_unpaid;
        }
    }

    /** The icon of the channel an order was paid through. */
    public static int getChannelIcon(String payChannel) {
        // Null is tested before the switch, because switching on a null String throws
        // NullPointerException.
        if (payChannel == null) {
            return R.drawable.pay_channel_other;
        }
        switch (payChannel) {
            case "wechat":
                return R.drawable.pay_channel_wechat;
            case "alipay":
                return R.drawable.pay_channel_alipay;
            case "wallet":
                return R.drawable.pay_channel_wallet;
            case "unionpay":
                return R.drawable.pay_channel_unionpay;
            case "cash":
                return R.drawable.pay_channel_cash;
            case "etc":
                return R.drawable.pay_channel_etc;
            // The channels share the codes of FormatUtils.getPayTypeName, but free has no icon
            // here and falls to the generic one.
            default:
                return R.drawable.pay_channel_other;
        }
    }
}
