/*
 * Maps server bank codes to display names and to solid-colour drawables, all through lookup.
 * lookup matches the code ignoring case and returns UNKNOWN for a null or unlisted code. The
 * colours come from the matched code's hash, so each listed bank keeps a fixed colour and all
 * unknown codes share one.
 */
package core.app.bank;

/**
 * Bank names by the bank codes the server uses (e.g. "ICBC" -> 工商银行).
 */
public enum BankNameFormatter {

    ICBC("ICBC", "工商银行"),
    ABC("ABC", "农业银行"),
    BOC("BOC", "中国银行"),
    CCB("CCB", "建设银行"),
    BOCOM("BOCOM", "交通银行"),
    PSBC("PSBC", "邮储银行"),
    CMB("CMB", "招商银行"),
    CITIC("CITIC", "中信银行"),
    CEB("CEB", "光大银行"),
    CMBC("CMBC", "民生银行"),
    CIB("CIB", "兴业银行"),
    SPDB("SPDB", "浦发银行"),
    GDB("GDB", "广发银行"),
    PAB("PAB", "平安银行"),
    HXB("HXB", "华夏银行"),
    /**
     * Its empty code also matches an empty input, which gives the same result as the fallback.
     */
    UNKNOWN("", "银行卡");

    public final String code;
    public final String name;

    BankNameFormatter(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /** The bank of the code; UNKNOWN ("银行卡") for a code not listed. */
    public static BankNameFormatter lookup(String code) {
        // Example: "icbc" matches ICBC; a null code skips the loop.
        if (code != null) {
            for (BankNameFormatter bank : values()) {
                if (bank.code.equalsIgnoreCase(code)) {
                    return bank;
                }
            }
        }
        return UNKNOWN;
    }

    /** The bank's colour mark (its own colour by code). */
    public static android.graphics.drawable.Drawable getBankIcon(android.content.Context context, String code) {
        // The 24 colour bits come from the code's hashCode times a constant, masked, with alpha
        // forced opaque. For UNKNOWN the hash of "" is 0, so the colour is plain black. context is
        // not used.
        return new android.graphics.drawable.ColorDrawable(0xFF000000 | (int) (lookup(code).code.hashCode() * 2654435761L & 0xFFFFFF));
    }

    /** The card face: the bank's colour, lighter. */
    public static android.graphics.drawable.Drawable getBankBackground(android.content.Context context, String code) {
        // The colour bits are the same as the icon's, but alpha is 0x99, so the face is partly
        // see-through; UNKNOWN gives translucent black.
        return new android.graphics.drawable.ColorDrawable(0x99000000 | (int) (lookup(code).code.hashCode() * 2654435761L & 0xFFFFFF));
    }

    public static String format(String code) {
        return lookup(code).name;
    }

    public static String getBankName(String code) {
        return lookup(code).name;
    }
}
