/** Stand-in for the AMap map SDK's TextureMapView (the map SDK cannot be had here): the same renderer as MapView. */
package com.amap.api.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A MapView drawn on a texture (for maps inside scrolling views); here it is the plain MapView.
 */
public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
