/** Stand-in for the AMap map SDK's AMapException (the map SDK cannot be had here). */
package com.amap.api.maps;

/**
 * An SDK refusal, e.g. the navigator started before the privacy consent.
 */
public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
