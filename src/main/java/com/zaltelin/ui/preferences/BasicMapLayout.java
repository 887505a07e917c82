/*
 * Map view that wraps an AMap TextureMapView together with a location marker, a location button,
 * zoom buttons and a custom scale bar. The constructor inflates the layout, records privacy
 * consent with the AMap SDKs, gets the map and adds the marker. The host must then call setupMap,
 * or its aliases create and initMap, with its saved state; this forwards onCreate to the map view
 * and registers this class as the map's listener. After that, camera changes keep the scale bar's
 * width and label current and store the final zoom, and the location image switches between level
 * 1 when idle and level 2 when a location is shown.
 */
package com.zaltelin.ui.preferences;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.ServiceSettings;
import com.zaltelin.R;

import core.app.map.util.MapUtils;

public  class BasicMapLayout extends RelativeLayout implements
        AMap.OnMapClickListener, AMap.OnMapLongClickListener, AMap.OnPOIClickListener, AMap.OnMapTouchListener,
        AMap.OnMapLoadedListener, AMap.OnCameraChangeListener {
    /**
     * Zoom of the last finished camera move; it is 0 until onCameraChangeFinish first runs.
     */
    public float currentZoom;
    public static final String TAG = BasicMapLayout.class.getSimpleName();
    public TextureMapView mapView;
    public AMap aMap;
    public UiSettings uiSettings;
    /**
     * Marker with the ufo drawable; it is added once in the constructor and afterwards only moved.
     */
    public MarkerOptions ufoMarkerOptions;
    public Marker ufoMarker;
    public ImageView locationImage;
    public RelativeLayout locationLayout;
    public TextView scaleNumText;
	public View bottomComponentView;
	public View zoomOutView;
	public View zoomInView;

	public BasicMapLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BasicMapLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context must be an Activity, or this cast throws.
        Activity activity = (Activity) context;

        View layout = LayoutInflater.from(context).inflate(R.layout.basic_map_layout, this, true);
        mapView = layout.findViewById(R.id.map_view);
        // Consent is recorded for both the search service and the map SDK before getMap, since the
        // AMap SDK expects privacy agreement before the map is used.
        ServiceSettings.updatePrivacyShow(context, true,true);
        ServiceSettings.updatePrivacyAgree(context,true);
        MapsInitializer.updatePrivacyShow(context,true,true);
        MapsInitializer.updatePrivacyAgree(context,true);
        // aMap is always null here for a new instance, so the map and its UI settings are fetched
        // once.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }

        ufoMarkerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.ufo)));
        ufoMarker = aMap.addMarker(ufoMarkerOptions);
        // Centres the icon on the position instead of on the icon's bottom edge.
        ufoMarker.setAnchor(0.5f, 0.5f);

        locationImage = findViewById(R.id.location_img);
        locationLayout = findViewById(R.id.location_layout);
        locationLayout.setOnClickListener(locationClickListener);
        scaleNumText = findViewById(R.id.scale_num_text);
		bottomComponentView = findViewById(R.id.bottom_component_view);

        zoomOutView = findViewById(R.id.map_zoom_out_iv);
        zoomInView = findViewById(R.id.map_zoom_in_iv);
        zoomOutView.setOnClickListener(zoomClickListener);
        zoomInView.setOnClickListener(zoomClickListener);

        // Sizes the scale bar for the starting camera before any camera listener is registered.
        updateScaleBar(aMap.getCameraPosition());
    }

    public View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onLocationClick();
        }
    };

    public View.OnClickListener zoomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.map_zoom_in_iv) {
                aMap.animateCamera(CameraUpdateFactory.zoomOut(), 200, null);
            } else if(id == R.id.map_zoom_out_iv) {
                aMap.animateCamera(CameraUpdateFactory.zoomIn(), 200, null);
            }
        }
    };

    public void onLocationClick() {
        resetLocation();
    }

    /**
     * cameraLatlng holds the latitude at index 0 and the longitude at index 1. distance becomes
     * the zoom of the new camera, with tilt and bearing reset to 0, and the move animates over 200
     * ms.
     */
    public void moveCamera(double cameraLatlng[],int distance){
    		aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(cameraLatlng[0],cameraLatlng[1]), distance, 0, 0)), 200, null);
    }

	/**
	 * Call once from the host's onCreate. It forwards the saved state to the map view, routes the
	 * six map callbacks to this class and fixes the controls, so only panning and pinch zoom stay
	 * enabled.
	 */
	public void setupMap(Bundle savedInstanceState) {
		mapView.onCreate(savedInstanceState);
		aMap.setOnMapClickListener(this);
		aMap.setOnPOIClickListener(this);
		aMap.setOnMapLongClickListener(this);
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMapTouchListener(this);
		aMap.setOnMapLoadedListener(this);

		uiSettings.setScaleControlsEnabled(false);//比例尺
		uiSettings.setZoomControlsEnabled(false);//缩放按钮
		uiSettings.setCompassEnabled(false);//指南针
		uiSettings.setMyLocationButtonEnabled(false);//定位按钮
		uiSettings.setRotateGesturesEnabled(false);//旋转手势
		uiSettings.setScrollGesturesEnabled(true);//移动手势
		uiSettings.setZoomGesturesEnabled(true);//缩放手势
		uiSettings.setTiltGesturesEnabled(false);
		uiSettings.setLogoPosition(2);
	}

    /**
     * Sets the location image to level 1; updateLocation sets it to 2.
     */
    public void showLocationIdle() {
        locationImage.setImageLevel(1);
    }

    public void updateLocation(AMapLocation location) {
        ufoMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        locationImage.setImageLevel(2);
    }

    /**
     * The bar width is the length MapUtils picks for this zoom, divided by the map's distance per
     * pixel. A length of 500 at 2 per pixel gives a 250 px bar; at 10 per pixel it would be 50 px,
     * which is raised to the 100 px minimum. The label shows the same length through
     * MapUtils.formatDistance.
     */
    public final void updateScaleBar(CameraPosition cameraPosition) {
        MapUtils.MapScaleInfo scaleInfo = MapUtils.getScaleInfo(cameraPosition.zoom);
        float scaleLength = scaleInfo.length;

        float scalePerPixel = aMap.getScalePerPixel();
        float pixel = scaleLength / scalePerPixel;
        ViewGroup.LayoutParams layoutParams = scaleNumText.getLayoutParams();
        // 比例尺最小宽度为100像素
        if(pixel<100) {
            pixel=100;
        }
        layoutParams.width = (int)pixel;

        String text = MapUtils.formatDistance(scaleInfo.length);
        scaleNumText.setText(text);
        scaleNumText.setLayoutParams(layoutParams);
    }

    public float getCurrentScale() {
        return currentZoom;
    }

    public UiSettings getMapSetting() {
        return uiSettings;
    }

    public AMap getMapView() {
        return aMap;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.v(TAG, "onCameraChange:" + cameraPosition.toString());
        // Runs on every camera frame and reads the map's current position rather than the
        // argument, so the scale bar keeps up during gestures and animations.
        updateScaleBar(aMap.getCameraPosition());
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.v(TAG, "onCameraChangeFinish:" + cameraPosition.toString());
        // Only the finished position is stored, so getCurrentScale lags behind a move in progress.
        currentZoom = cameraPosition.zoom;
    }

    /**
     * This handler and the other map callbacks below only log at verbose level.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        Log.v(TAG, "onMapClick, latLng=" + latLng.toString());
    }

    @Override
    public void onMapLoaded() {
        Log.v(TAG, "onMapLoaded:");
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        Log.v(TAG, "onMapLongClick, latLng=" + latLng.toString());
    }

    @Override
    public void onPOIClick(Poi poi) {
        Log.v(TAG, "onPOIClick, poi=" + poi.toString());
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        Log.v(TAG, "onTouch, event=" + motionEvent.toString());
    }

	/**
	 * Sets the bottom spacer view's height to h pixels.
	 */
	public void setBottomComponentViewHeight(int h) {
		ViewGroup.LayoutParams layoutParams = bottomComponentView.getLayoutParams();
		layoutParams.height = h;
		bottomComponentView.setLayoutParams(layoutParams);
	}

	public void setLocationImgVisibility(boolean isVisibility) {
		locationLayout.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
	}

	public void setUFOPosition(LatLng latLng) {
		ufoMarker.setPosition(latLng);
	}

    /**
     * Shows or hides both zoom buttons together; a button that is null is skipped.
     */
    public void setZoomEnable(boolean enable) {
        if(enable) {
            if(zoomOutView != null) {
                zoomOutView.setVisibility(View.VISIBLE);
            }

            if(zoomInView != null) {
                zoomInView.setVisibility(View.VISIBLE);
            }
        } else {
            if(zoomOutView != null) {
                zoomOutView.setVisibility(View.GONE);
            }

            if(zoomInView != null) {
                zoomInView.setVisibility(View.GONE);
            }
        }
    }

    // Members the subclasses and hosts call (ChargingStationMapLayout, SharedBicycleMapLayout,
    // HomeMapLayout and their activities).

    /** Hook for subclasses that lay out views of their own. */
    public void initLayout() {
    }

    /** No fix (yet): the location button shows not located; subclasses move to their default place. */
    public void moveToDefaultLocation() {
        showLocationIdle();
    }

    /** The location button: back to the not-located state until the host locates again. */
    public void resetLocation() {
        resetSearch();
    }

    /**
     * resetLocation, moveToDefaultLocation and showLocationFailed all end here, returning the
     * location image to level 1.
     */
    public void resetSearch() {
        showLocationIdle();
    }

    /**
     * showLocation, onLocated and onLocationReceived all end in updateLocation, which moves the
     * marker and sets image level 2.
     */
    public void showLocation(AMapLocation location) {
        onLocated(location);
    }

    public void onLocated(AMapLocation location) {
        updateLocation(location);
    }

    public void onLocationReceived(AMapLocation location) {
        updateLocation(location);
    }

    public void showLocationFailed() {
        showLocationIdle();
    }

    /**
     * create and initMap are aliases of setupMap; call only one per lifecycle, since each one
     * forwards onCreate to the map view.
     */
    public void create(Bundle savedInstanceState) {
        setupMap(savedInstanceState);
    }

    public void initMap(Bundle savedInstanceState) {
        setupMap(savedInstanceState);
    }

    /**
     * Animates over 200 ms to latLng at the given zoom; moveCamera(LatLng, float) delegates here.
     */
    public void moveTo(LatLng latLng, float zoom) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), 200, null);
    }

    public void moveCamera(LatLng latLng, float zoom) {
        moveTo(latLng, zoom);
    }

    /**
     * Pans to latLng and keeps the current zoom; moveCameraTo delegates here.
     */
    public void centerOn(LatLng latLng) {
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 200, null);
    }

    public void moveCameraTo(LatLng latLng) {
        centerOn(latLng);
    }
}
