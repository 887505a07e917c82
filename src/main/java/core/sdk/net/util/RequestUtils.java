/*
 * Adds one helper to the inherited ApiUtils: toMap hands an ApiResponse to SignUtils.parseData and
 * returns its fields as a string map.
 */
package core.sdk.net.util;

import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;

import java.util.Map;

/** The wallet signing (ApiUtils) with the reply fields read as a map of strings. */
public class RequestUtils extends shared.sdk.pay.util.ApiUtils {

    public static Map<String, String> toMap(ApiResponse response) {
        return SignUtils.parseData(response);
    }
}
