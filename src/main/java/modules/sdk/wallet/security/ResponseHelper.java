/*
 * Exposes SignUtils' buildParams under a second name, signParams, and returns the resulting map
 * for the request.
 */
package modules.sdk.wallet.security;

import common.net.api.sign.SignUtils;

import java.util.Map;

/** The wallet signing scheme (SignUtils) under the names the bank SMS screen uses. */
public class ResponseHelper extends SignUtils {
    public static Map<String, String> signParams(Map<String, String> params) {
        return buildParams(params);
    }
}
