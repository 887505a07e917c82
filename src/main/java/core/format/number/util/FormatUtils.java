/*
 * Static text formatters that hold no state. Most text inputs that are null or empty fall back to
 * a fixed text instead of throwing. Park type names come from one private switch shared by
 * formatParkType and its alias, and spot status is judged from the free and total counts.
 */
package core.format.number.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Text formats of the payment detail screens: money, pay type, park type, contact numbers.
 */
public class FormatUtils {

    /** An amount in yuan with two decimals, e.g. 3.5 -> "3.50". */
    public static String formatMoney(double amount) {
        // Locale.CHINA fixes '.' as the decimal mark whatever the device locale is.
        return String.format(Locale.CHINA, "%.2f", amount);
    }

    public static String formatAmount(double amount) {
        return formatMoney(amount);
    }

    /** The text, or "--" when there is none. */
    public static String formatText(String text) {
        return format(text, "--");
    }

    /** The name of a pay type code. */
    public static String getPayTypeName(String payType) {
        if (payType == null) {
            return "";
        }
        switch (payType) {
            case "wallet":
                return "余额支付";
            case "wechat":
                return "微信支付";
            case "alipay":
                return "支付宝支付";
            case "unionpay":
                return "银联支付";
            case "cash":
                return "现金支付";
            case "etc":
                return "ETC支付";
            case "free":
                return "免费";
            default:
                // An unknown code is shown as the raw code itself rather than as empty text.
                return payType;
        }
    }

    /**
     * The park's numbers joined for display: "phone / mobile", or the one that is set. The same
     * number given twice is shown once.
     */
    public static String formatContact(String phone, String mobile) {
        // Traced: (null, null) gives "", ("A", "A") gives "A", ("A", "") gives "A", and ("A", "B")
        // gives "A / B".
        if (TextUtils.isEmpty(phone)) {
            return mobile == null ? "" : mobile;
        }
        if (TextUtils.isEmpty(mobile) || mobile.equals(phone)) {
            return phone;
        }
        return phone + " / " + mobile;
    }

    /** A price text, or the fallback when the price is empty. */
    public static String formatPrice(String price, String fallback) {
        if (!TextUtils.isEmpty(price)) {
            return price;
        }
        return fallback == null ? "" : fallback;
    }

    /** A text, or the fallback when it is empty. */
    public static String format(String text, String fallback) {
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        return fallback == null ? "" : fallback;
    }

    /**
     * The name of a park type (1 road-side, 2 off-road). An unknown type falls back to the
     * second one.
     */
    public static String formatParkType(int parkType, int fallbackType) {
        String name = parkTypeName(parkType);
        // Empty text marks an unknown type: (0, 2) gives 路外停车场, and (0, 0) gives empty text.
        if (name.isEmpty()) {
            name = parkTypeName(fallbackType);
        }
        return name;
    }

    public static String formatParkingType(int parkingType, int parkingCategory) {
        return formatParkType(parkingType, parkingCategory);
    }

    /** How full a parking is: FULL (none free), FEW (under a tenth), BUSY (under half), EMPTY. */
    public static class SpotStatus {
        public final String status;

        SpotStatus(String status) {
            this.status = status;
        }
    }

    public static SpotStatus getSpotStatus(int avail, int total) {
        // Zero or negative free spots is FULL. This is checked first, so the total never matters
        // in that case.
        if (avail <= 0) {
            return new SpotStatus("FULL");
        }
        // Multiplying instead of dividing avoids integer division. With a total of 100, 5 free
        // gives 50 < 100, which is FEW. 30 free gives 300, so not FEW, then 60 < 100, which is
        // BUSY. 60 free gives EMPTY. A total of 0 with any free spot gives EMPTY.
        if (avail * 10 < total) {
            return new SpotStatus("FEW");
        }
        return new SpotStatus(avail * 2 < total ? "BUSY" : "EMPTY");
    }

    private static String parkTypeName(int parkType) {
        switch (parkType) {
            case 1:
                return "路内停车";
            case 2:
                return "路外停车场";
            default:
                return "";
        }
    }

    public static String formatParkingCategory(int category) {
        return modules.format.text.number.PriceFormatter.formatParkingCategory(category);
    }

    /** A decimal text without trailing zeros, e.g. "25.50" -> "25.5". */
    public static String trimZeros(String number) {
        // Throws NumberFormatException for text that is not a decimal; toPlainString keeps "100"
        // as "100" instead of 1E+2.
        return new java.math.BigDecimal(number).stripTrailingZeros().toPlainString();
    }
}
