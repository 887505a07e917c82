/*
 * Static wrappers that delegate to the common SignUtils under other names; each passes its
 * argument through unchanged and adds nothing.
 */
package shared.pay.net.sign;

import common.net.api.model.response.ApiResponse;

import java.util.Map;

/** The wallet signing scheme (common SignUtils) under the names the SMS screens use: sign(params) gives the signed params. */
public class SignUtils {

    public static Map<String, String> sign(Map<String, String> params) {
        return common.net.api.sign.SignUtils.buildParams(params);
    }

    public static boolean verifySign(ApiResponse response) {
        return common.net.api.sign.SignUtils.verifySign(response);
    }

    /**
     * Gives the reply's parsed data as a string map, the same map that ApiUtils.getDataMap copies.
     */
    public static Map<String, String> toMap(ApiResponse response) {
        return common.net.api.sign.SignUtils.parseData(response);
    }
}
