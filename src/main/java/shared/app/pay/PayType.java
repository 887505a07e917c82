/*
 * Enum of two pay channels, each with a server code and a display title; fromCode maps a code back
 * to its constant.
 */
package shared.app.pay;

/**
 * The pay channels of the in-road card orders: WeChat and Alipay app payment through Allinpay.
 * code is what the server takes as pay_type.
 */
public enum PayType {

    ALLINPAY_WXAPP("allinpay_wxapp", "微信支付"),
    ALLINPAY_ALIAPP("allinpay_aliapp", "支付宝支付");

    public final String code;
    public final String title;
    /** code, as the parking month-card submit screen reads it. */
    public final String value;

    PayType(String code, String title) {
        this.code = code;
        this.title = title;
        // value always holds the same string as code.
        this.value = code;
    }

    /** The pay type of a server code, or null for another code. */
    public static PayType fromCode(String code) {
        for (PayType type : values()) {
            // Matching is case-sensitive, and a null argument matches nothing, so fromCode returns
            // null for it.
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
