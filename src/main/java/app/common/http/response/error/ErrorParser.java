package app.common.http.response.error;

import core.service.network.http.error.ErrorMessages;

/**
 * The text of a failed response (ErrorMessages.parseError).
 */
public class ErrorParser extends ErrorMessages {
}
