/*
 * Fixed set of pay channels, each carrying the exact string sent as the server's pay_type. Send
 * code, not the enum name.
 */
package lib.app.model;

/**
 * The pay channels of a reservation: WeChat and Alipay app payment through Allinpay; code is the
 * server's pay_type.
 */
public enum PayChannel {

    ALLINPAY_WXAPP("allinpay_wxapp"),
    ALLINPAY_ALIAPP("allinpay_aliapp");

    public final String code;

    PayChannel(String code) {
        this.code = code;
    }
}
