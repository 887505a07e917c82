/**
 * Stand-in for the AMap map SDK's map object (the map SDK cannot be had here). It is a small
 * renderer model: it keeps the camera and the markers and projects positions onto the view
 * (Web Mercator, 256 px tiles, as AMap does); MapView draws what it holds.
 */
package com.amap.api.maps;

import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView: camera, markers, UI settings and the listeners of taps, long presses,
 * touches, camera moves and loading.
 */
public class AMap {

    public static final float MIN_ZOOM = 3f;

    public static final float MAX_ZOOM = 20f;

    /** Told when a marker is tapped; true = handled. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Told when the camera has moved (and when the move has finished). */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /** Told when an animated camera move ends. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView mapView;

    private final List<Marker> markers = new ArrayList<>();

    /** Beijing at city zoom until the app moves the camera, as the AMap SDK starts. */
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);

    private OnMarkerClickListener onMarkerClickListener;

    private OnCameraChangeListener onCameraChangeListener;

    OnMapClickListener onMapClickListener;

    OnMapLongClickListener onMapLongClickListener;

    /**
     * Only stored: nothing in this stub ever calls it, because no points of interest are drawn.
     * The SDK reports taps on the base map's points of interest through it.
     */
    OnPOIClickListener onPOIClickListener;

    OnMapTouchListener onMapTouchListener;

    OnMapLoadedListener onMapLoadedListener;

    private final UiSettings uiSettings = new UiSettings();

    private final Marker.RemoveCallback removeCallback = new Marker.RemoveCallback() {
        @Override
        public void onRemove(Marker marker) {
            markers.remove(marker);
            mapView.invalidate();
        }

        @Override
        public void onChange(Marker marker) {
            mapView.invalidate();
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        int width = mapView.getWidth() > 0 ? mapView.getWidth() : mapView.getResources().getDisplayMetrics().widthPixels;
        int height = mapView.getHeight() > 0 ? mapView.getHeight() : mapView.getResources().getDisplayMetrics().heightPixels;
        cameraPosition = update.applyTo(cameraPosition, width, height);
        mapView.invalidate();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    /** No animation in this renderer: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * durationMs is ignored and onCancel is never called here. The camera jumps, and onFinish runs
     * before this returns. The SDK animates over the duration and calls onCancel when another move
     * interrupts it.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Loaded: the loaded listener, then the camera it shows (as the SDK reports the first camera). */
    void reportLoaded() {
        if (onMapLoadedListener != null) {
            onMapLoadedListener.onMapLoaded();
        }
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Metres per pixel at the camera target and zoom. */
    public float getScalePerPixel() {
        return (float) (40075016.686 * Math.cos(Math.toRadians(cameraPosition.target.latitude))
                / (256 * Math.pow(2, cameraPosition.zoom)));
    }

    /** The position under a pixel offset from the view's centre. */
    LatLng fromScreenOffset(float dx, float dy) {
        double scale = 256 * Math.pow(2, cameraPosition.zoom);
        double x = worldX(cameraPosition.target.longitude) + dx / scale;
        double y = worldY(cameraPosition.target.latitude) + dy / scale;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360.0 - 180.0);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, removeCallback);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // Gives every marker, including those off the view, hidden or without a position. The
        // SDK's method gives only the markers in the visible part of the map.
        return new ArrayList<>(markers);
    }

    /** Removes every marker. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.onMapLongClickListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        this.onPOIClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.onMapTouchListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.onMapLoadedListener = listener;
    }

    /** Pixel offset of a position from the camera target, at the current zoom. */
    float[] toScreenOffset(LatLng position) {
        double scale = 256 * Math.pow(2, cameraPosition.zoom);
        double x = worldX(position.longitude) - worldX(cameraPosition.target.longitude);
        double y = worldY(position.latitude) - worldY(cameraPosition.target.latitude);
        return new float[]{(float) (x * scale), (float) (y * scale)};
    }

    /** Taps go to the nearest marker within the radius (pixels), if any. */
    boolean dispatchTap(float dx, float dy, float radius) {
        Marker nearest = null;
        double best = radius * radius;
        for (Marker marker : markers) {
            if (marker.getPosition() == null || !marker.isVisible()) {
                continue;
            }
            float[] offset = toScreenOffset(marker.getPosition());
            double distance = (offset[0] - dx) * (offset[0] - dx) + (offset[1] - dy) * (offset[1] - dy);
            if (distance <= best) {
                best = distance;
                nearest = marker;
            }
        }
        if (nearest != null && onMarkerClickListener != null) {
            return onMarkerClickListener.onMarkerClick(nearest);
        }
        return false;
    }

    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
