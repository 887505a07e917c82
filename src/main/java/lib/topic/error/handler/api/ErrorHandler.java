/*
 * Callback through which a page chooses the text shown for a parsed API error.
 */
package lib.topic.error.handler.api;

/**
 * Turns a failed call's error into the text to show; null shows nothing.
 */
public interface ErrorHandler {
    String handle(ApiError.Detail error);
}
