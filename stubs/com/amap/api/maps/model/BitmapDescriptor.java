/** Stand-in for the AMap map SDK's BitmapDescriptor (the map SDK cannot be had here): a marker's picture. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * The picture a marker is drawn with.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
