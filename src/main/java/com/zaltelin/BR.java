/*
 * Defines only the binding id _all, whose value is 0.
 */
package com.zaltelin;

/**
 * Ids of the data binding variables.
 */
public class BR {
    public static final int _all = 0;
}
