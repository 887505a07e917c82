/*
 * Wraps SignUtils so bill code signs outgoing params and checks or decodes replies in one place;
 * each pair of methods here is an alias for the same SignUtils call.
 */
package core.payment.wallet.request;

import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;

import java.util.Map;

/**
 * Signs the bill requests and checks their replies (the wallet signing scheme of SignUtils).
 */
public class RequestHelper {

    public static Map<String, String> buildRequestBody(Map<String, String> params) {
        return SignUtils.buildParams(params);
    }

    public static boolean verifySign(ApiResponse response) {
        return SignUtils.verifySign(response);
    }

    /** The signed form of the params, as the cashier's calls take it. */
    public static Map<String, Object> buildRequestParams(Map<String, String> params) {
        // The signed map is copied into a new HashMap typed for Object values, so later changes to
        // the result leave the map SignUtils returned untouched.
        return new java.util.HashMap<String, Object>(SignUtils.buildParams(params));
    }

    public static boolean isSignatureValid(ApiResponse response) {
        return SignUtils.verifySign(response);
    }

    public static Map<String, String> getResponseMap(ApiResponse response) {
        return SignUtils.parseData(response);
    }

    /** The decoded reply fields. */
    public static Map<String, String> getAssistInfo(ApiResponse response) {
        return SignUtils.parseData(response);
    }
}
