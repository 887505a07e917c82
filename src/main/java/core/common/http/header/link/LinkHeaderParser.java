/*
 * A one-call delegate: the header text goes to ErrorMessages.parseNextLink, and its result is
 * returned unchanged.
 */
package core.common.http.header.link;

import core.service.network.http.error.ErrorMessages;

/**
 * The next page's url of a Link header, or null.
 */
public class LinkHeaderParser {

    public static String parseNextUrl(String linkHeader) {
        return ErrorMessages.parseNextLink(linkHeader);
    }
}
