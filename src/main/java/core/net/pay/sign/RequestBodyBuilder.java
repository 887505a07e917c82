/*
 * Subclasses SignUtils so that its static methods can be reached here; getBodyMap passes the
 * response to the inherited parseData and returns that map unchanged.
 */
package core.net.pay.sign;

import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;

import java.util.Map;

/** The wallet signing scheme (SignUtils) under the names the cancel screen uses. */
public class RequestBodyBuilder extends SignUtils {
    public static Map<String, String> getBodyMap(ApiResponse response) {
        return parseData(response);
    }
}
