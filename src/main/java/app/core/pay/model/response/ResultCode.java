/*
 * Wallet reply codes with their numeric values; 0 marks success.
 */
package app.core.pay.model.response;

/** Result codes of the wallet replies. */
public enum ResultCode {
    SUCCESS_CODE(0);

    public final int code;

    ResultCode(int code) {
        this.code = code;
    }
}
