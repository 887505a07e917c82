/*
 * Immutable carrier of a single int code that EventBus subscribers read.
 */
package com.base.common.event;

/**
 * Start-up state posted on the EventBus by the launcher: 0 shows the guide pages, 1 hides them.
 */
public class StateEvent {

    public final int code;

    public StateEvent(int code) {
        this.code = code;
    }
}
