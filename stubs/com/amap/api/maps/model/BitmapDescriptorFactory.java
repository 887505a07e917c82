/** Stand-in for the AMap map SDK's BitmapDescriptorFactory (the map SDK cannot be had here): makes marker pictures. */
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

/**
 * Marker pictures from a bitmap, a drawable resource or a view (drawn at its measured size).
 */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(appResources(), resId));
    }

    /** The SDK reads the app's own resources (it is set up with the app's context). */
    private static Resources appResources() {
        try {
            return ((android.app.Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null)).getResources();
        } catch (ReflectiveOperationException e) {
            return Resources.getSystem();
        }
    }

    public static BitmapDescriptor fromView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
