/** Stand-in for the AMap location SDK's listener (the SDK cannot be had here): receives each fix or failure. */
package com.amap.api.location;

/**
 * Receives the fixes of an AMapLocationClient.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
