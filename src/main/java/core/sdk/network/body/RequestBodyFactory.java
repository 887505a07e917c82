/*
 * Returns the caller's parameters in signed form by passing them to SignUtils.buildParams; it adds
 * no logic of its own.
 */
package core.sdk.network.body;

import common.net.api.sign.SignUtils;

import java.util.Map;

/** The signed form of a wallet request (SignUtils' scheme). */
public class RequestBodyFactory {
    public static Map<String, String> fromMap(Map<String, String> params) {
        return SignUtils.buildParams(params);
    }
}
