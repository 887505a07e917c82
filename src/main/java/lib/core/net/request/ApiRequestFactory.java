/*
 * Stateless forwarding to SignUtils: create is used before sending, isValid on the reply, then
 * parseData. create gives the same map as lib.sdk's RequestBuilder.build, because both call
 * SignUtils.buildParams. No method keeps anything between calls, so the three can be used from any
 * request in any order the caller needs.
 */
package lib.core.net.request;

import common.net.api.model.response.ApiResponse;
import common.net.api.sign.SignUtils;

import java.util.Map;

/**
 * Builds the signed form of a request to the signed API and reads its signed reply (the protocol
 * of SignUtils / ApiResponse: client_id, timestamp, nonce_str and sign go with the parameters;
 * the reply's data is checked against its sign before it is read).
 */
public class ApiRequestFactory {

    /** The request fields: params (null = none) plus client id, time, nonce and signature. */
    public static Map<String, String> create(Map<String, String> params) {
        return SignUtils.buildParams(params);
    }

    /** True when the reply carries data whose signature is right. */
    public static boolean isValid(ApiResponse response) {
        return SignUtils.verifySign(response);
    }

    /** The reply's fields (code, message and the reply's own values). */
    public static Map<String, String> parseData(ApiResponse response) {
        return SignUtils.parseData(response);
    }
}
