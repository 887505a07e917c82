package lib.kit.bus.event;

/**
 * Posted on the EventBus when a request ends with HTTP 502 (the server behind the gateway is
 * down).
 */
public class BadGatewayEvent {
}
