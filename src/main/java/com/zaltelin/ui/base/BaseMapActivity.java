/*
 * Base screen that puts each subclass's content layout on top of a shared map layout. It wires map
 * gestures to a click marker, a resizable bottom area and bubble fragments. Every setContentView
 * call is redirected to initContentView, which inflates the map layout and creates the map,
 * markers, zoom buttons, scale text and bubble adapters, then adds the subclass view under the
 * root layout. onCreate must store savedState before setContentView runs, because mapView.onCreate
 * reads it. onResume asks for location permission; once it is granted, locationListener updates
 * the UFO marker and the location button. The map view follows the activity's pause, resume, save
 * and destroy calls.
 */
package com.zaltelin.ui.base;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.services.core.ServiceSettings;
import com.zaltelin.R;
import com.zaltelin.ui.RouteDriveAllMap;
import com.zaltelin.ui.adapter.bubble.LongClickAdapter;
import com.zaltelin.ui.adapter.bubble.POIClickAdapter;
import com.zaltelin.ui.adapter.bubble.PopupView;
import com.zaltelin.ui.adapter.bubble.SingleBubbleAdapter;
import com.zaltelin.ui.preferences.LocationFragment;

import lib.app.base.map.RouteMap;
import core.app.map.util.MapUtils;
import core.app.util.AppUtils;
import lib.app.view.bubble.SingleBubbleFragment;
import core.parking.ui.widget.dialog.ConfirmDialog;
import lib.kit.common.core.util.CommonUtils;
import shared.biz.location.LocationChangeListener;
import lib.core.location.LocationProvider;
import lib.core.permission.LocationPermissions;
import lib.kit.permission.PermissionCallback;
import shared.app.base.map.LocationFailCallback;

/**
 * 基本地图界面
 */
public class BaseMapActivity extends BaseActivity implements
        AMap.OnMapClickListener, AMap.OnMapLongClickListener,
        AMap.OnCameraChangeListener, AMap.OnMapTouchListener,
        AMap.OnPOIClickListener, AMap.OnMapLoadedListener,
        LocationFragment.OnFragmentInteractionListener,
        LongClickAdapter.LongClickCallback, POIClickAdapter.PoiClickCallback {

    // 地图组件
    public MapView mapView = null;
    /**
     * Null until setContentView runs initContentView; each map method below relies on it.
     */
    public AMap aMap;
    public UiSettings uiSettings;
    /**
     * Shared by long-click and POI-click handling; a plain map click hides it.
     */
    public Marker clickMarker; // 地图点击标记
    public Marker ufoMarker; // UFO标记
    public View zoomLayout; // 缩放布局
    public View zoomOutView; // 按钮 ： 放大
    public View zoomInView; // 按钮 ： 缩小
    public TextView scaleText; // 尺度信息
    public LocationFragment locationFragment;
    /**
     * Captured in onCreate and passed to mapView.onCreate, so subclasses must call super.onCreate
     * before setContentView.
     */
    public Bundle savedState; // 初始化状态
    public View bottomComponentView;
    public View bottomMenuView;
    public POIClickAdapter poiAdapter; // POI点击气泡
    public LongClickAdapter longClickAdapter; // 地图长按气泡
    /**
     * Set by the denial callbacks and read in onResume to avoid asking again right after a
     * refusal.
     */
    public boolean permissionRejected; // 用户是否拒绝地图功能所需的系统权限

    // Map extras
    public RouteMap routeMap;
    /**
     * Optional; when it is null, a failed fix only changes the location button status.
     */
    public LocationFailCallback locationFailCallback; // 定位失败时显示默认位置

    // 地图资源
    public MarkerOptions positionOptions;
    public MarkerOptions ufoOptions;

    // 地图缩放点击监听器
    public View.OnClickListener zoomClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The view with id map_zoom_out_iv zooms in by one level and the other button
                // zooms out; both animate over 200 ms.
                case R.id.map_zoom_out_iv:
                    // 放大
                    aMap.animateCamera(CameraUpdateFactory.zoomIn(), 200, null);
                    break;
                case R.id.map_zoom_in_iv:
                    // 缩小
                    aMap.animateCamera(CameraUpdateFactory.zoomOut(), 200, null);
                    break;
            }
        }
    };

    // 权限请求回调
    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
            // All three granted outcomes start location updates into locationListener and clear
            // the rejection flag.
            LocationProvider.startLocation(BaseMapActivity.this, locationListener);
            permissionRejected = false;
        }

        @Override
        public void onPartialGranted(int i, String[] strings) {
            LocationProvider.startLocation(BaseMapActivity.this, locationListener);
            permissionRejected = false;
        }

        @Override
        public void onAlreadyGranted() {
            LocationProvider.startLocation(BaseMapActivity.this, locationListener);
            permissionRejected = false;
        }

        @Override
        public void onDenied(int i, String[] strings) {
            // A denial sets the flag and opens a dialog listing the refused permissions; its
            // button opens the app's settings page and closes the dialog.
            permissionRejected = true;
            String permissionText = CommonUtils.joinPermissionNames(strings);
            AppUtils.showConfirmDialog(BaseMapActivity.this, getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content), permissionText), false,
                    new ConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(final ConfirmDialog dialog) {
                            AppUtils.openAppSettings(BaseMapActivity.this);
                            dialog.dismiss();
                        }
                    }
            );
        }

        @Override
        public void onNeverAskAgain(int i, String[] strings) {
            // Handled in the same way as a denial, because the system will no longer show its own
            // prompt.
            permissionRejected = true;
            String permissionText = CommonUtils.joinPermissionNames(strings);
            AppUtils.showConfirmDialog(BaseMapActivity.this, getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content), permissionText), false,
                    new ConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(final ConfirmDialog dialog) {
                            AppUtils.openAppSettings(BaseMapActivity.this);
                            dialog.dismiss();
                        }
                    }
            );
        }
    };

    // 位置变更监听器
    public LocationChangeListener locationListener = new LocationChangeListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A valid fix stops the button animation, sets status 2 and moves the UFO marker to
            // the fix. An invalid fix sets status 1 and shows the default location when a callback
            // is set.
            if (AppUtils.isValidLocation(aMapLocation)) {
                locationFragment.imageView.clearAnimation();
                locationFragment.setStatus(2);
                // 移动UFO位置
                ufoMarker.setPosition(new LatLng(
                        aMapLocation.getLatitude(),
                        aMapLocation.getLongitude()));
                if (routeMap != null) {
                    RouteDriveAllMap routeDriveAllMap = (RouteDriveAllMap) routeMap;
                }
            } else {
                locationFragment.imageView.clearAnimation();
                locationFragment.setStatus(1);
                if (locationFailCallback != null) {
                    locationFailCallback.showDefaultLocation();
                }
                if (routeMap != null) {
                    RouteDriveAllMap routeDriveAllMap = (RouteDriveAllMap) routeMap;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since initContentView passes this bundle to the map
        // view.
        savedState = savedInstanceState;
    }

    @Override
    public void onLocationStatusChanged(int status) {
        AMapLocation location = LocationProvider.getLastLocation();
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Recentres on the last known location at zoom 17 with no tilt or rotation, but only when
        // its coordinates pass the validity check.
        if (AppUtils.isValidLatLng(latLng)) {
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(latLng, 17, 0, 0)),
                    200, null);
        }
    }

    public void hideFragment(String tag) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.animator.fragment_slide_bottom_enter,
                R.animator.fragment_slide_bottom_exit);
        // Hides the bubble fragment with this tag only if it exists and is visible; otherwise the
        // transaction is never committed.
        Fragment bubbleFragment = (SingleBubbleFragment) getFragmentManager().findFragmentByTag(tag);
        if (bubbleFragment != null && !bubbleFragment.isHidden()) {
            // commitAllowingStateLoss lets this run even after the activity's state has been
            // saved.
            transaction.hide(bubbleFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after BaseActivity's onDestroy has released this screen's keptOpen classes.
        mapView.onDestroy();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The scale text is recomputed on each camera move, not only when the move finishes.
        updateScale(cameraPosition);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.v("BaseMapActivity", "onCameraChangeFinish:" + cameraPosition.toString());
    }

    @Override
    public void onMapClick(LatLng latLng) {
        Log.v("BaseMapActivity", "onMapClick, point=" + latLng);
        // A plain click hides the marker and collapses the bottom area to zero height; bubbles
        // stay as they are.
        clickMarker.setVisible(false);
        // 设置按钮高度
        setBottomHeight(0);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // The marker is hidden first, so an invalid point leaves nothing selected.
        clickMarker.setVisible(false);
        if (AppUtils.isValidLatLng(latLng)) {
            // 隐藏按钮
            setBottomHeight(0);
            // 隐藏当前阶段正在显示的poi点击气泡
            hideFragment("poiClickFragment");
            // The camera moves to the pressed point while keeping the current zoom, tilt and
            // bearing.
            CameraPosition currentCameraPosition = aMap.getCameraPosition();
            // 将地图中心设置到长按处
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(latLng, currentCameraPosition.zoom,
                            currentCameraPosition.tilt, currentCameraPosition.bearing)),
                    200, null);
            if (AppUtils.isValidLatLng(latLng)) {
                // 设置标记点
                clickMarker.setPosition(latLng);
                clickMarker.setVisible(true);
            }
            // 设置按钮高度
            setBottomHeight(AppUtils.dp2px(
                    this, 120.0F));
            // 设置气泡位置
            longClickAdapter.latLng = latLng;
            // 显示气泡
            showBubbleFragment(longClickAdapter, "mapLongClickFragment");
        }
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onPOIClick(Poi poi) {
        clickMarker.setVisible(false);
        if (poi != null) {
            // 隐藏当前阶段正在显示的地图长按气泡
            hideFragment("mapLongClickFragment");
            CameraPosition currentCameraPosition = aMap.getCameraPosition();
            // 将地图中心设置到poi处
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(poi.getCoordinate(), currentCameraPosition.zoom,
                            currentCameraPosition.tilt, currentCameraPosition.bearing)),
                    200, null);
            LatLng latLng = poi.getCoordinate();
            if (AppUtils.isValidLatLng(latLng)) {
                // 设置标记点
                clickMarker.setPosition(latLng);
                clickMarker.setVisible(true);
            }
            // 设置按钮高度
            setBottomHeight(AppUtils.dp2px(
                    BaseMapActivity.this, 120.0F));
            // Set before showBubbleFragment, which either creates the fragment with this adapter
            // or tells it that its data changed.
            poiAdapter.selectedPoi = poi;
            // 显示气泡
            showBubbleFragment(poiAdapter, "poiClickFragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is paused and location updates stop; they start again through the
        // permission request in onResume.
        mapView.onPause();
        // 停止定位
        LocationProvider.stopLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the code used in onResume, and the result goes to
        // permissionCallback.
        CommonUtils.onRequestPermissionsResult(this, 1, permissions, grantResults,
                permissionCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // After a denial, returning to the activity does not ask again while this instance lives,
        // unless the permission was granted meanwhile (for example in the settings screen).
        if (!permissionRejected
                || CommonUtils.deniedPermissions(this, LocationPermissions.PERMISSIONS).length == 0) {
            // Runs when nothing was refused yet, or when every location permission has since been
            // granted, for example in the settings page. Requesting permissions that are already
            // granted goes to onAlreadyGranted, which starts location.
            CommonUtils.requestPermissions(this, LocationPermissions.PERMISSIONS, 1,
                    permissionCallback);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes into the same bundle that comes back to onCreate as savedState.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        Log.v("BaseMapActivity", "onTouch, event=" + motionEvent.toString());
    }

    @Override
    public void setContentView(int layoutResID) {
        // 重定向
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the layout's own root params are ignored; full-size
        // FrameLayout params are used instead.
        View layout = inflater.inflate(layoutResID, null);
        initContentView(layout,
                new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view) {
        initContentView(view,
                new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        initContentView(view, params);
    }

    /**
     * 初始化地图内容视图
     *
     * @param view
     * @param params
     */
    public final void initContentView(View view, ViewGroup.LayoutParams params) {
        // 调用父类重新设置内容视图布局
        super.setContentView(R.layout.activity_basic_map);

        // 获取地图控件引用
        mapView = (MapView) findViewById(R.id.map);
        // The map view has to be created with the saved state before getMap is called.
        mapView.onCreate(savedState);

        // The privacy notice and consent are reported as shown and accepted for both the search
        // services and the map before the map is used.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);

        // 初始化地图
        if (aMap == null) {
            // Listeners and UI settings are applied only while aMap is still null.
            aMap = mapView.getMap();
            // getUiSettings
            uiSettings = aMap.getUiSettings();
            aMap.setOnMapClickListener(this);
            aMap.setOnPOIClickListener(this);
            aMap.setOnMapLongClickListener(this);
            aMap.setOnCameraChangeListener(this);
            aMap.setOnMapTouchListener(this);
            // 地图加载完成回调
            aMap.setOnMapLoadedListener(this);
            // 是否显示地图对应的比例尺控件
            uiSettings.setScaleControlsEnabled(false);
            // 是否显示地图的放大、缩小按钮
            uiSettings.setZoomControlsEnabled(false);
            // 是否显示指南针
            uiSettings.setCompassEnabled(false);
            // UFO定位按钮
            uiSettings.setMyLocationButtonEnabled(false);
            // 设置旋转手势
            uiSettings.setRotateGesturesEnabled(false);
            // 设置滑动手势
            uiSettings.setScrollGesturesEnabled(true);
            // 设置缩放手势
            uiSettings.setZoomGesturesEnabled(true);
            // 设置倾斜手势
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setLogoPosition(2);
        }

        // 根据定位结果改变位置图标
        locationFragment = (LocationFragment) getFragmentManager().
                findFragmentById(R.id.location_fragment);
        // The location button starts in status 1 until a location result arrives.
        locationFragment.setStatus(1);
        // 获取缩放按钮
        zoomLayout = findViewById(R.id.map_zoom_layout);
        zoomOutView = findViewById(R.id.map_zoom_out_iv);
        zoomInView = findViewById(R.id.map_zoom_in_iv);
        zoomOutView.setOnClickListener(zoomClickListener);
        zoomInView.setOnClickListener(zoomClickListener);

        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.position_icon)
        );
        positionOptions = new MarkerOptions().icon(descriptor);
        clickMarker = aMap.addMarker(positionOptions);
        // A z-index of 5 draws the click marker above any marker with a lower z-index.
        clickMarker.setZIndex(5);
        ufoOptions = new MarkerOptions().icon(
                BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.ufo)
                )
        );
        ufoMarker = aMap.addMarker(ufoOptions);
        // Centres the UFO icon on its position instead of using the marker's default anchor.
        ufoMarker.setAnchor(0.5f, 0.5f);

        // 获取尺度文本
        scaleText = (TextView) findViewById(R.id.scale_num_text);
        // Sets the scale text for the starting camera before any camera-change event arrives.
        updateScale(aMap.getCameraPosition());

        // 获取底部组件
        bottomComponentView = findViewById(R.id.bottom_component_view);
        bottomMenuView = findViewById(R.id.bottom_menu_view);

        // 获取气泡容器
        PopupView singleBubbleContainer =
                (PopupView) findViewById(R.id.popup_view);

        // 初始化气泡POI适配器
        poiAdapter = new POIClickAdapter(this);
        longClickAdapter = new LongClickAdapter(this);

        RelativeLayout contentLayoutView = (RelativeLayout) findViewById(R.id.root);
        // With a null view only the map layout is shown.
        if (view != null) {
            contentLayoutView.addView(view, params);
        }
    }

    /**
     * 地图内边距：地图视图四边留出 padding 像素
     */
    public void setMapPadding(int padding) {
        // Applies the same pixel padding on all four sides of the map view.
        mapView.setPadding(padding, padding, padding, padding);
    }

    /**
     * 设置按钮布局高度
     */
    public void setBottomHeight(int height) {
        // Height is in pixels; 0 collapses the area and 120 dp converted to pixels makes room for
        // a bubble.
        ViewGroup.LayoutParams params = bottomComponentView.getLayoutParams();
        params.height = height;
        bottomComponentView.setLayoutParams(params);
    }

    /**
     * 显示气泡
     *
     * @param adapter 适配器
     * @param tag     标签
     */
    public void showBubbleFragment(SingleBubbleAdapter adapter,
                                   String tag) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.animator.fragment_slide_bottom_enter, R.animator.fragment_slide_bottom_exit);
        SingleBubbleFragment bubbleFragment = (SingleBubbleFragment) getFragmentManager().findFragmentByTag(tag);
        // The first call for a tag creates the fragment with the adapter in its arguments and adds
        // it to the container. Later calls show the existing fragment again and tell the passed
        // adapter that its data changed.
        if (bubbleFragment == null) {
            bubbleFragment = new SingleBubbleFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("adapter", adapter);
            bubbleFragment.setArguments(bundle);
            transaction.add(R.id.single_bubble_fragment_container, bubbleFragment, tag).commitAllowingStateLoss();
        } else {
            transaction.show(bubbleFragment).commitAllowingStateLoss();
            adapter.notifyDataChanged();
        }
    }

    /**
     * 更新尺度文本
     */
    public final void updateScale(CameraPosition cameraPosition) {
        // 计算当前尺度比例
        MapUtils.MapScaleInfo mapScaleInfo = MapUtils.getScaleInfo(cameraPosition.zoom);
        // 根据要显示的距离， 得到中心点的像素数
        float pix = mapScaleInfo.meters /
                aMap.getScalePerPixel();
        // 设置文本布局参数
        ViewGroup.LayoutParams params = scaleText.getLayoutParams();
        // Widths below 100 px are raised to 100, so 500 m at 10 m per pixel gives 50 px, which
        // becomes 100.
        if (pix < 100) {
            pix = 100;
        }
        params.width = (int) pix;
        scaleText.setText(MapUtils.formatScale(mapScaleInfo.meters));
        scaleText.setLayoutParams(params);
    }

}
