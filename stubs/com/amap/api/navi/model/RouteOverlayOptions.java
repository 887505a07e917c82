/** Stand-in for the AMap navigation SDK's RouteOverlayOptions (the SDK cannot be had here): how a route line is drawn. */
package com.amap.api.navi.model;

import android.graphics.Bitmap;

/**
 * The texture of a route line.
 */
public class RouteOverlayOptions {

    private Bitmap normalRoute;

    public void setNormalRoute(Bitmap normalRoute) {
        this.normalRoute = normalRoute;
    }

    public Bitmap getNormalRoute() {
        return normalRoute;
    }
}
