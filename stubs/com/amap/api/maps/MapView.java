/**
 * Stand-in for the AMap map SDK's MapView (the map SDK cannot be had here). It is a plain
 * renderer: a flat background with the markers of its AMap drawn as labelled dots around the
 * camera target; a tap goes to the marker under it (marker-click listener) or else to the map-click
 * listener, a press of half a second or more to the long-click listener, every touch to the touch
 * listener, and once attached the map reports itself loaded and its first camera. The camera survives
 * onSaveInstanceState / onCreate like the SDK's view.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * The map view. The host forwards its lifecycle (onCreate, onResume, onPause,
 * onSaveInstanceState, onDestroy).
 */
public class MapView extends FrameLayout {

    private static final String KEY_LAT = "amap_camera_lat";
    private static final String KEY_LON = "amap_camera_lon";
    private static final String KEY_ZOOM = "amap_camera_zoom";

    private final AMap map = new AMap(this);

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean resumed;

    private boolean destroyed;

    private long downTime;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xEB, 0xE3));
        markerPaint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera kept by onSaveInstanceState. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LON));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, savedInstanceState.getFloat(KEY_ZOOM)));
        }
    }

    public void onResume() {
        resumed = true;
        invalidate();
    }

    /**
     * Only clears a flag here; no rendering is stopped or restarted as in the SDK's view.
     */
    public void onPause() {
        resumed = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition position = map.getCameraPosition();
        outState.putDouble(KEY_LAT, position.target.latitude);
        outState.putDouble(KEY_LON, position.target.longitude);
        outState.putFloat(KEY_ZOOM, position.zoom);
    }

    public void onDestroy() {
        destroyed = true;
        map.clear();
    }

    public boolean isResumed() {
        return resumed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getPosition() == null || !marker.isVisible()) {
                continue;
            }
            float[] offset = map.toScreenOffset(marker.getPosition());
            float x = centerX + offset[0];
            float y = centerY + offset[1];
            canvas.drawCircle(x, y, radius, markerPaint);
            if (marker.getTitle() != null) {
                // Every marker's title is drawn beside a plain dot, and its icon and anchor are
                // ignored. The SDK draws the icon at its anchor and shows the title only in an
                // info window.
                canvas.drawText(marker.getTitle(), x + radius * 1.5f, y + radius / 2, textPaint);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                map.reportLoaded();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.onMapTouchListener != null) {
            map.onMapTouchListener.onTouch(event);
        }
        // Touches never pan, zoom or rotate the camera in this stub, whatever UiSettings holds,
        // unlike the SDK's view. Only moveCamera and animateCamera move the camera.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = event.getEventTime();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            LatLng point = map.fromScreenOffset(dx, dy);
            // The long click is reported only when the finger lifts after 500 ms, not while it is
            // still held down as in the SDK. A drag also counts as a tap or long click at the
            // point where it ends.
            if (event.getEventTime() - downTime >= 500) {
                if (map.onMapLongClickListener != null) {
                    map.onMapLongClickListener.onMapLongClick(point);
                }
            } else if (!map.dispatchTap(dx, dy, 24 * getResources().getDisplayMetrics().density)
                    && map.onMapClickListener != null) {
                map.onMapClickListener.onMapClick(point);
            }
        }
        return true;
    }
}
