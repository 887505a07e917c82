/*
 * Gives the wallet signature check a second name: isSignValid passes the response unchanged to the
 * inherited verifySign and returns its result.
 */
package lib.base.pay.util;

import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;

/** The wallet signing scheme (SignUtils) under the names the password screens use. */
public class ApiUtils extends SignUtils {
    public static boolean isSignValid(ApiResponse response) {
        return verifySign(response);
    }
}
