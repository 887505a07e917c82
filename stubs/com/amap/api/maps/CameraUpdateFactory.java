/** Stand-in for the AMap map SDK's CameraUpdateFactory (the map SDK cannot be had here): builds camera changes. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Builds CameraUpdates.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
