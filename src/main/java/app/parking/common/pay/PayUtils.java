/*
 * Static check that picks the success code for a pay channel name and compares the returned code
 * with it exactly.
 */
package app.parking.common.pay;

/**
 * Reads the result code a pay app hands back.
 */
public class PayUtils {

    /**
     * WeChat reports success as "0", Alipay as "9000", the Allinpay cashier as "0000".
     */
    public static boolean isPaySuccess(String payType, String payErrCode) {
        // A null code always counts as failure, whatever the channel.
        if (payErrCode == null) {
            return false;
        }
        if ("wechat".equals(payType) || "wx".equals(payType)) {
            return "0".equals(payErrCode);
        }
        if ("alipay".equals(payType)) {
            return "9000".equals(payErrCode);
        }
        // Any other payType, including null, falls to this check; for example "alipay" with "0000"
        // fails.
        return "0000".equals(payErrCode);
    }
}
