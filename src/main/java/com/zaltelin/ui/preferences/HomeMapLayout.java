/*
 * Shows parks as markers on an AMap map inside a scrollable page and lets the user pick one.
 * setLocation stores a coordinate, and setParkInfos then rebuilds one marker per park, fits the
 * camera to all of them plus that coordinate, and keeps the markers list in the same order as
 * parkInfos. A marker tap is matched back to its index in that list, reported to the
 * HomeMapListener, and passed to selectMarker, which swaps the old and new icons and pans the map.
 * setScrollView must be called before touches arrive, because onInterceptTouchEvent uses
 * scrollView without a null check.
 */
package com.zaltelin.ui.preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.zaltelin.R;
import com.zaltelin.ui.widget.MXNestedScrollView;

import core.app.map.ParkMarkerIcons;
import core.app.util.TransformUtils;
import lib.common.api.model.ParkInfo;
import core.payment.common.support.util.CommonUtils;

import java.util.ArrayList;

public class HomeMapLayout extends BasicMapLayout implements AMap.OnMarkerClickListener{
    public Context context;
    public MXNestedScrollView scrollView;
    public ArrayList<ParkInfo> parkInfos = new ArrayList<>();
    /**
     * Holds markers in the same order as parkInfos, so an index here is the park position given to
     * the listener and to selectMarker.
     */
    public ArrayList<Marker> markers = new ArrayList<Marker>();
    public Marker selectedMarker;
    public Marker centerMarker;
    public HomeMapListener listener;
    public LatLngBounds bounds;
    /**
     * These stay 0.0 until setLocation runs, and setParkInfos adds this point whenever it builds
     * bounds, so calling setLocation first keeps the camera fitted around the real location.
     */
    public double latitude;
    public double longitude;

    public HomeMapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initMapListeners();
    }

    public HomeMapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initMapListeners();
    }

    public void showCenterMarker(double latitude, double longitude) {
        // Destroying the previous marker keeps at most one center marker on the map, so a second
        // call just moves it.
        if (centerMarker != null) {
            centerMarker.destroy();
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.center_icon));
        MarkerOptions markerOptions = new MarkerOptions().icon(bitmapDescriptor);
        centerMarker = getMapView().addMarker(markerOptions);
        // Anchor (0.5, 1.0) puts the bottom center of the icon on the coordinate, so the pin tip
        // marks the point; the park markers use the same anchor.
        centerMarker.setAnchor(0.5f, 1.0f);
        centerMarker.setPosition(new LatLng(latitude, longitude));
        // changeLatLng pans to the point with animation but leaves the zoom unchanged.
        getMapView().animateCamera(CameraUpdateFactory.changeLatLng(centerMarker.getPosition()));
    }

    public final void initMapListeners() {
        // Map, POI and long clicks get no handler, so only marker taps reach this class.
        getMapView().setOnMapClickListener(null);
        getMapView().setOnMarkerClickListener(this);
        getMapView().setOnPOIClickListener(null);
        getMapView().setOnMapLongClickListener(null);
    }


    public final void clearMarkers() {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            marker.destroy();
        }
        markers.clear();
    }

    /**
     * position must be a valid index into markers, or markers.get throws. The earlier selection
     * goes back to the normal icon at z-index 7 and the new one gets the selected icon at 8, so it
     * draws above its neighbours; selecting the same marker again resets it and then re-highlights
     * it.
     */
    public void selectMarker(int position) {
        Marker marker = markers.get(position);
        if (selectedMarker != null) {
            Object object = selectedMarker.getObject();
            if (object != null && object instanceof ParkInfo) {
                ParkInfo p = (ParkInfo) object;
                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(ParkMarkerIcons.getMarkerBitmap(context, p.getMarkerLabel())));
                selectedMarker.setZIndex(7);
            }
        }
        Object object = marker.getObject();
        if (object != null && object instanceof ParkInfo) {
            ParkInfo p = (ParkInfo) object;
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(ParkMarkerIcons.getSelectedMarkerBitmap(context, p.getMarkerLabel())));
            marker.setZIndex(8);
        }
        selectedMarker = marker;
        getMapView().animateCamera(CameraUpdateFactory.changeLatLng(marker.getPosition()));
    }

    @Override
    public void initLayout() {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        super.onCameraChangeFinish(cameraPosition);
    }

    /**
     * Consumes every touch that reaches this layout itself, so none of them passes back up to the
     * parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Returns false so the map still receives every event; only ACTION_UP releases the scroll
     * view, and every other action, including ACTION_MOVE, re-asserts the block.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Keep the parents of the scroll view from taking the gesture until the finger is lifted
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                scrollView.requestDisallowInterceptTouchEvent(false);
                break;
            default:
                scrollView.requestDisallowInterceptTouchEvent(true);
                break;
        }
        return false;
    }

    public void setScrollView(MXNestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Returns true on every path, marking the tap as handled. The listener is told about the park
     * before selectMarker changes the icons, and any exception from either call is printed and
     * swallowed.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        int position = 0;
        try {
            boolean found = false;
            for (int i = 0; i < markers.size(); i++) {
                if (marker.equals(markers.get(i))) {
                    position = i;
                    found = true;
                    if (listener != null) {
                        ParkInfo park = (ParkInfo) markers.get(i).getObject();
                        listener.onMarkerSelected(position, park);
                    }
                    break;
                }
            }
            if (found) {
                selectMarker(position);
            } else {
                // Markers not in the list, such as centerMarker, are ignored.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void setHomeMapListener(HomeMapListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the coordinate for the next bounds build; neither the camera nor the markers
     * move.
     */
    public void setLocation(LatLng latLng) {
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
    }

    public interface HomeMapListener {
        void onMarkerSelected(int position, ParkInfo park);
    }

    /**
     * A null or empty list returns at once, keeping the old markers, bounds and camera.
     */
    public void setParkInfos(ArrayList<ParkInfo> parkInfos) {
        if (CommonUtils.hasItems(parkInfos)) {
            this.parkInfos = parkInfos;
        }else {
            return;
        }
        this.bounds = null;

        boolean needResetBounds = true;
        if (needResetBounds) {
            clearMarkers();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < this.parkInfos.size(); i++) {
                ParkInfo park = this.parkInfos.get(i);
                Bitmap bitmap = ParkMarkerIcons.getMarkerBitmap(context, park.getMarkerLabel());
                MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                Marker marker = getMapView().addMarker(markerOptions);
                marker.setObject(park);
                marker.setDisplayLevel(7); // marker显示规划
                // The position is the park's latitude and longitude passed through
                // TransformUtils.toLatLng, not the raw values.
                marker.setPosition(TransformUtils.toLatLng(new LatLonPoint(park.getLatitude(), park.getLongitude())));
                marker.setAnchor(0.5f, 1.0f);
                markers.add(marker);
                // Example: parks at (36.0, 115.0) and (36.2, 115.3) with a stored location of
                // (36.1, 115.1) give bounds from (36.0, 115.0) to (36.2, 115.3).
                builder.include(marker.getPosition());
            }
            // Keep the current location inside the visible bounds
             builder.include(new LatLng(latitude, longitude));

            bounds = builder.build();
        }

        int padding = 20;
        // Fits the bounds with 20 dp on each side, converted to pixels for the screen density;
        // moveCamera then jumps there without animation.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(bounds,
                TransformUtils.dp2px(context, padding),
                TransformUtils.dp2px(context, padding),
                TransformUtils.dp2px(context, padding),
                TransformUtils.dp2px(context, padding));
        getMapView().moveCamera(cameraUpdate);
    }

}
