/*
 * Reads failure messages and paging cursors from Retrofit responses. Each method passes the
 * response straight to ErrorMessages, so behaviour on bodies or headers of unexpected shape is
 * whatever ErrorMessages does.
 */
package lib.common.network.response.parser;

import core.service.network.http.error.ErrorMessages;

import retrofit2.Response;

/**
 * Reads what a failed reply says and where the next page of a list is (the server's
 * conventions, as ErrorMessages reads them: error body {"message": "..."}, next page in the
 * Link header whose URL carries the "cursor").
 */
public class ApiErrors {

    /** The server's message of a failed reply, else defaultMessage, else a text with the HTTP code. */
    public static String parseError(Response<?> response, String defaultMessage) {
        // The fallback order is the server message, then defaultMessage, then a text carrying the
        // status code.
        return ErrorMessages.getErrorMessage(response, defaultMessage);
    }

    /** The server's message of a failed reply. */
    public static String getMessage(Response<?> response) {
        return ErrorMessages.getMessage(response);
    }

    /** The key (cursor) of the next page of a list reply, null on the last page. */
    public static String getNextPageKey(Response<?> response) {
        // The list screens pass this key to their next-page calls, such as
        // CreditService.getNextPage.
        return ErrorMessages.getNextCursor(response);
    }
}
