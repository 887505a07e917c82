package lib.kit.bus.event;

/**
 * Posted on the EventBus when the server refuses a request with HTTP 403: the login is no longer
 * valid.
 */
public class ForbiddenEvent {
}
