package app.core.network.response.paging;

import core.service.network.http.error.ErrorMessages;

/**
 * The next-page cursor of a list response, i.e. ErrorMessages.getNextCursor.
 */
public class PagingHelper extends ErrorMessages {
}
