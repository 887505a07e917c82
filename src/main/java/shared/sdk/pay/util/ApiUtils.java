/*
 * Static helpers over the common SignUtils that let the open-wallet screen work with maps whose
 * values are objects.
 */
package shared.sdk.pay.util;

import java.util.HashMap;
import java.util.Map;

import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;

/** The wallet signing (SignUtils) with the reply fields as objects, as the open-wallet SMS screen reads them. */
public class ApiUtils {

    /** True when the reply's sign is right (then its code tells the result). */
    public static boolean isSuccess(ApiResponse response) {
        return SignUtils.verifySign(response);
    }

    public static Map<String, Object> getDataMap(ApiResponse response) {
        // Copies the parsed data into a new map, so callers may change it without touching the map
        // parseData returned.
        return new HashMap<>(SignUtils.parseData(response));
    }

    /** The signed form of the parameters (values as text; null ones left out). */
    public static Map<String, String> toRequestBody(Map<String, Object> data) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            // Null values are dropped and the others become text before signing; for example,
            // Integer 2 turns into "2".
            if (entry.getValue() != null) {
                params.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return SignUtils.buildParams(params);
    }
}
