/*
 * Holds one signed wallet reply as Gson reads it and turns its data into the flat string map the
 * callbacks use. decode() must run before content or fields are read; SignUtils calls it when
 * fields is still null, and each decode alias reruns it and builds a new map. getData and
 * parseList go the other way, rebuilding JSON from the flat map to fill model classes. The static
 * helpers read code and message from that map and build error texts.
 */
package common.net.api.model.response;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Signed reply of the wallet server. The body is {"data": Base64 of a UTF-8 JSON object,
 * "sign": SHA-256 hex of data + "&key=" + app key}. The JSON object holds "code" (0 = success),
 * "message" and the reply's own fields; decode() turns it into a flat map of strings (nested
 * objects and lists stay JSON text) that getData / parseList read.
 */
public class ApiResponse {

    private static final Gson GSON = new Gson();

    public String data;
    public String sign;

    /** The decoded JSON text of data. */
    public transient String content;
    /** The decoded fields, every value as a string. */
    public transient Map<String, String> fields;

    /** Decodes data into content and fields. */
    public void decode() {
        // A null data gives empty content and an empty map, not an exception; the Base64 is read
        // without line breaks and the bytes as UTF-8.
        content = data == null ? "" : new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
        // A new LinkedHashMap on every call keeps the server's field order; maps handed out
        // earlier keep their old contents.
        fields = new LinkedHashMap<>();
        if (content.length() == 0) {
            return;
        }
        // Malformed JSON throws out of decode; a valid root that is not an object, such as an
        // array, leaves the map empty.
        JsonElement root = JsonParser.parseString(content);
        if (root.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                // JSON nulls are dropped, so getCode and getMessage treat them as absent.
                if (value.isJsonNull()) {
                    continue;
                }
                // Example: {"code":0,"list":[{"a":1}]} gives "code" -> "0" and "list" ->
                // "[{\"a\":1}]".
                fields.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
    }

    /** Same step as decode(). */
    public void parse() {
        decode();
    }

    /** Same step as decode(). */
    public void prepare() {
        decode();
    }

    /** Reads the reply fields into an object of the given class. */
    public <T> T getData(Map body, Class<T> clazz) {
        // toJson turns nested values back into objects and lists, and primitives arrive as strings
        // for Gson to convert into the model's field types.
        return GSON.fromJson(toJson(body), clazz);
    }

    public <T> T parseData(Map body, Class<T> clazz) {
        return getData(body, clazz);
    }

    /** True when the sign matches the data (decodes it too). */
    public boolean verify() {
        return common.net.api.sign.SignUtils.verifySign(this);
    }

    public Object toBean(Map body, Class clazz) {
        return getData(body, clazz);
    }

    /** Reads the list held under key; an absent key gives an empty list. */
    public <T> ArrayList<T> parseList(String key, Map body, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        // An absent key or a value that is not a JSON array gives an empty list.
        Object value = body.get(key);
        if (value == null) {
            return list;
        }
        JsonElement element = JsonParser.parseString(value.toString());
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                // Each element is converted on its own with the shared Gson.
                list.add(GSON.fromJson(item, clazz));
            }
        }
        return list;
    }

    /** Rebuilds a JSON object from the flat fields, parsing the values that hold JSON text. */
    public static JsonObject toJson(Map body) {
        JsonObject object = new JsonObject();
        // Keys and values are taken by toString, so any Map works; null values are skipped.
        for (Object key : body.keySet()) {
            Object value = body.get(key);
            if (value == null) {
                continue;
            }
            String text = value.toString();
            String trimmed = text.trim();
            // Only text that starts with { or [ after trimming is tried as JSON: "[1,2]" becomes
            // an array, while "{oops" fails and is kept as a string.
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                try {
                    object.add(key.toString(), JsonParser.parseString(trimmed));
                    continue;
                } catch (RuntimeException e) {
                    // not JSON after all: kept as text below
                }
            }
            // The untrimmed text is stored, so plain values keep their own spacing.
            object.add(key.toString(), new JsonPrimitive(text));
        }
        return object;
    }

    /** The result code of the reply, -1 when it has none. */
    public static int getCode(Map body) {
        // A null map is treated like a missing code.
        Object code = body == null ? null : body.get("code");
        if (code == null) {
            return -1;
        }
        try {
            // The value is parsed as a double and then cast, so "0", "0.0" and "7" all work, "1.9"
            // becomes 1, and "abc" gives -1.
            return (int) Double.parseDouble(code.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static int getResultCode(Map body) {
        return getCode(body);
    }

    public static String getMessage(Map body) {
        Object message = body == null ? null : body.get("message");
        return message == null ? null : message.toString();
    }

    public static String getResultMessage(Map body) {
        return getMessage(body);
    }

    /** The text shown for a failed reply: the server message with the code. */
    public static String getErrorMessage(int code, String message) {
        // Example: code 7 with a null or empty message gives "请求失败(7)"; with the message "x" it
        // gives "x(7)".
        if (message == null || message.length() == 0) {
            return "请求失败(" + code + ")";
        }
        return message + "(" + code + ")";
    }

    public static String formatErrorMessage(int code, String message) {
        return getErrorMessage(code, message);
    }

    public static String formatMessage(int code, String message) {
        return getErrorMessage(code, message);
    }

    public static String getErrorText(int code, String message) {
        return getErrorMessage(code, message);
    }

    /** Same step as decode(). */
    public void decrypt() {
        decode();
    }

    public static String formatError(int code, String message) {
        return getErrorMessage(code, message);
    }

    /** Decodes the reply; its fields. */
    public Map<String, String> getData() {
        // Unlike the other aliases, this one hands back the newly built map.
        decode();
        return fields;
    }

    /** Same step as decode(). */
    public void parseBody() {
        decode();
    }

    public <T> ArrayList<T> getList(String key, Map body, Class<T> clazz) {
        return parseList(key, body, clazz);
    }

    /** The server's message of the reply. */
    public static String getDetail(Map body) {
        return getMessage(body);
    }

    /** Same step as decode(). */
    public void validate() {
        decode();
    }

    public <T> T parse(Map body, Class<T> clazz) {
        return getData(body, clazz);
    }

    public static String extractMessage(Map body) {
        return getMessage(body);
    }
}
