/*
 * Hosts a shared-bike map layout, forwards map lifecycle events to its map view, and supplies the
 * device location. On creation it initializes the map with the saved state, registers a callback
 * through which the layout can ask for location, and requests location permission with request
 * code 1. System permission results go through handlePermissionResult to permissionCallback, whose
 * grant paths start a location request. A valid fix is handed to the layout, otherwise the layout
 * moves to its default location.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.SharedBicycleMapLayout;

import core.app.ui.BicycleMapPermissionListener;
import core.app.ui.callback.LayoutCallback;
import core.app.ui.widget.dialog.ActionDialog;
import core.app.permission.request.PermissionCallback;
import core.app.util.ActivityUtils;
import core.support.permission.util.PermissionUtils;
import app.core.location.LocationListener;
import app.core.location.LocationPermissionHelper;

public class SharedBicycleMapActivity extends BaseActivity {
    /**
     * Found in onCreate; the lifecycle overrides below use its map view without a null check.
     */
    public SharedBicycleMapLayout mapLayout;

    /**
     * Lets the layout start the same permission request that onCreate makes.
     */
    public LayoutCallback layoutCallback = new LayoutCallback() {
        @Override
        public void onRequestLocation() {
            ActivityUtils.requestLocationPermission(SharedBicycleMapActivity.this, 1, new BicycleMapPermissionListener(SharedBicycleMapActivity.this));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_bicycle_map);

        mapLayout = findViewById(R.id.shared_ly);
        // The map is initialized with the saved state before the callback is attached.
        mapLayout.initMap(savedInstanceState);
        mapLayout.setParkingLayoutCallBack(layoutCallback);
        RelativeLayout titleLayout = findViewById(R.id.title_ly);
        TextView name = (TextView) titleLayout.findViewById(R.id.common_title_name);
        name.setText("共享单车");

        View nameBack = titleLayout.findViewById(R.id.common_title_back);
        nameBack.setOnClickListener(v -> finish());

        ActivityUtils.recordPageView(this, "shared_bike_map");
        // 请求定位权限
        ActivityUtils.requestLocationPermission(SharedBicycleMapActivity.this, 1, new BicycleMapPermissionListener(SharedBicycleMapActivity.this));
    }

    // 权限处理回调（系统回调）
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches both permission requests made by this activity.
        PermissionUtils.handlePermissionResult(this, 1, permissions, grantResults, permissionCallback);
    }

    // Activity结果处理回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK reach the layout, together with their request code.
        if (resultCode == RESULT_OK && mapLayout != null) {
            mapLayout.handleActivityResult(data, requestCode);
        }
    }

    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            // Any fix that isValid rejects, including a null fix if isValid rejects null, sends
            // the map to its default location.
            if (ActivityUtils.isLocationValid(location)) {
                // 定位成功
                mapLayout.onLocationReceived(location);
            } else {
                // 定位失败
                mapLayout.moveToDefaultLocation();
            }
        }
    };

    /**
     * Every grant variant starts a location request with the same listener; a denial shows a
     * dialog that leads to app settings.
     */
    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
            LocationPermissionHelper.requestLocation(SharedBicycleMapActivity.this, locationListener);
        }

        @Override
        public void onDenied(int requestCode, String[] permissions) {
            // 记录拒绝权限
            PermissionUtils.recordPermissionDenied(permissions);
            // 显示引导对话框
            ActivityUtils.showPermissionDialog(
                    SharedBicycleMapActivity.this,
                    getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content), "定位权限"),
                    false,
                    new ActionDialog.OnDialogClick() {
                        @Override
                        public void onClick(ActionDialog dialog) {
                            // 跳转系统设置
                            ActivityUtils.openAppSettings(SharedBicycleMapActivity.this);
                            dialog.dismiss();
                        }
                    }
            );
        }

        @Override
        public void onDeniedForever(int requestCode, String[] permissions) {

        }

        @Override
        public void onResultGranted(int requestCode, String[] permissions) {
            LocationPermissionHelper.requestLocation(SharedBicycleMapActivity.this, locationListener);
        }

        @Override
        public void onAllGranted() {
            LocationPermissionHelper.requestLocation(SharedBicycleMapActivity.this, locationListener);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs resume, pause and save-state events forwarded from the activity.
        mapLayout.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapLayout.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapLayout.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放地图布局资源
        mapLayout.releaseResources();
    }
}
