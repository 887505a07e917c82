/*
 * Holds the name and value of a request parameter named in an error reply; ParamCallback receives
 * it.
 */
package modules.sdk.net.error.parser;

/** A request parameter named in an error reply. */
public class RequestParam {
    public static class Item {
        public String name;
        public String value;
    }
}
