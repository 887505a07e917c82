/*
 * Builds signed request parameters and checks signed replies, both by SHA-256 hex over text that
 * ends in "&key=" plus the client secret from AppConfig. buildParams copies the caller's values,
 * adds client id, a seconds timestamp and a random hex nonce, and then signs the whole map. sign
 * sorts keys with a TreeMap, so the signature does not depend on map order. verifySign and
 * parseData share ApiResponse's lazily decoded fields and decode only when fields is still null.
 */
package common.net.api.sign;

import common.net.api.model.response.ApiResponse;
import core.sdk.auth.model.config.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signing of the wallet requests and checking of the wallet replies. A request carries its
 * parameters plus "client_id", "timestamp" (seconds), "nonce_str" and "sign" = SHA-256 hex of
 * the non-empty parameters sorted by name as "k1=v1&k2=v2..." followed by "&key=" + app key.
 * A reply is checked as SHA-256 hex of its data + "&key=" + app key. The app key is the client
 * secret of the app (AppConfig.uuClientSecret, manifest meta-data UU_CLIENT_SECRET).
 */
public class SignUtils {

    /**
     * A single SecureRandom supplies the nonce for every request.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Adds client id, time, nonce and the signature to a copy of params (null = none). */
    public static Map<String, String> buildParams(Map<String, String> params) {
        // A new map leaves the caller's map unchanged; null values are dropped here, and empty
        // ones are skipped later at signing.
        Map<String, String> signed = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    signed.put(entry.getKey(), entry.getValue());
                }
            }
        }
        AppConfig config = AppConfig.getInstance();
        // A null client id is left out, so the signature is built without it.
        if (config.uuClientId != null) {
            signed.put("client_id", config.uuClientId);
        }
        // Milliseconds are cut down to whole seconds, e.g. 123456789 ms gives "123456".
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // toHexString treats the long as unsigned, so the nonce is 1 to 16 lowercase hex digits
        // with no minus sign.
        signed.put("nonce_str", Long.toHexString(RANDOM.nextLong()));
        // sign runs last so it covers the three added fields; sign() itself skips the "sign" key.
        signed.put("sign", sign(signed));
        return signed;
    }

    /** The signature of the parameters (any "sign" entry left out). */
    public static String sign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // A TreeMap sorts keys by String order; a null key makes this copy throw.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Example: {b=2, a=1, c=""} gives "a=1&b=2&key=" + secret; values are joined as they
            // are, without URL encoding.
            if ("sign".equals(entry.getKey()) || entry.getValue() == null || entry.getValue().length() == 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // When every entry is skipped, the hashed text starts with "&key=".
        builder.append("&key=").append(AppConfig.getInstance().uuClientSecret);
        return sha256(builder.toString());
    }

    /** True when the reply's sign matches its data; decodes the reply if not done yet. */
    public static boolean verifySign(ApiResponse response) {
        // Missing data or sign returns false rather than throwing.
        if (response == null || response.data == null || response.sign == null) {
            return false;
        }
        if (response.fields == null) {
            response.decode();
        }
        // The raw Base64 data is hashed, not the decoded fields, and the hex comparison ignores
        // case.
        String expected = sha256(response.data + "&key=" + AppConfig.getInstance().uuClientSecret);
        return expected.equalsIgnoreCase(response.sign);
    }

    public static boolean verify(ApiResponse response) {
        return verifySign(response);
    }

    public static Map<String, String> getDataMap(ApiResponse response) {
        return parseData(response);
    }

    public static Map<String, String> buildRequestBody(Map<String, String> params) {
        return buildParams(params);
    }

    public static Map<String, String> getData(ApiResponse response) {
        return parseData(response);
    }

    /** The decoded fields of the reply. */
    public static Map<String, String> parseData(ApiResponse response) {
        // A reply that was decoded earlier gets the same map back, without decoding again.
        if (response.fields == null) {
            response.decode();
        }
        return response.fields;
    }

    public static String sha256(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Each byte becomes two lowercase hex digits, so the result is always 64
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // This is wrapped as an unchecked exception, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
