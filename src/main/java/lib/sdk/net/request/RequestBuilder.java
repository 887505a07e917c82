/*
 * Forwards to SignUtils.buildParams, the same call as ApiRequestFactory.create, so both return
 * identically signed maps.
 */
package lib.sdk.net.request;

import common.net.api.sign.SignUtils;

import java.util.Map;

/**
 * Builds the signed parameter map of a wallet request (the signing scheme of SignUtils).
 */
public class RequestBuilder {

    public static Map<String, String> build(Map<String, String> params) {
        return SignUtils.buildParams(params);
    }
}
