/*
 * Shows charging stations on a map hosted by a custom layout. Location permission is requested
 * with code 1 on creation and again whenever the layout's callback asks for a location. The
 * activity forwards lifecycle calls, saved state and activity results to that layout and its
 * MapView. Permission results go through HelperUtils to permissionCallback, which starts location
 * updates on grant or skip, and locationListener passes each fix to the layout as either a shown
 * location or a failure.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.ChargingStationMapLayout;

import shared.app.base.permission.PermissionCallback;
import shared.app.ui.StationMapBackClickListener;
import shared.app.ui.StationMapPermissionListener;
import shared.app.ui.callback.ParkingLayoutCallBack;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.app.util.AppUtils;
import shared.common.util.helper.HelperUtils;
import app.core.location.LocationListener;
import app.core.location.LocationPermissionHelper;

/**
 * 充电桩 地图
 */
public class ChargingStationMapActivity extends BaseActivity {

    public static final int REQUEST_LOCATION = 0;
    /**
     * Set in onCreate from the inflated layout; every lifecycle method below dereferences it and
     * its mapView, so they rely on onCreate having run.
     */
    public ChargingStationMapLayout mapLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, together with the request code so the layout can
        // tell which request returned; cancelled results stop here.
        if (resultCode == RESULT_OK){
            mapLayout.handleActivityResult(data, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_station_map);
        mapLayout = (ChargingStationMapLayout) findViewById(R.id.charging_ly);
        // create receives the saved state so the map can restore itself, and it runs before the
        // callback is attached.
        mapLayout.create(savedInstanceState);
        mapLayout.setParkingLayoutCallBack(parkingLayoutCallBack);
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.title_ly);
        TextView titleTv = (TextView) rootView.findViewById(R.id.common_title_name);
        titleTv.setText("充电桩");
        rootView.findViewById(R.id.common_title_back).setOnClickListener(new StationMapBackClickListener(this));
        AppUtils.trackPage(this, "charging_record_map");
        AppUtils.requestPermission(this,1,new StationMapPermissionListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The embedded MapView gets pause, resume and saved-state calls forwarded from the
        // activity's own lifecycle.
        mapLayout.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapLayout.mapView.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are handled with request code 1, the same code both permission requests use, and
        // dispatched to permissionCallback.
        HelperUtils.handlePermissionsResult(this, 1, permissions, grantResults, permissionCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The layout is torn down after the activity's own teardown.
        mapLayout.destroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapLayout.mapView.onSaveInstanceState(outState);
    }

    public ParkingLayoutCallBack parkingLayoutCallBack = new ParkingLayoutCallBack() {
        @Override
        public void onRequestLocation() {
            AppUtils.requestPermission(ChargingStationMapActivity.this,1,new StationMapPermissionListener(ChargingStationMapActivity.this));
        }
    };

    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onPermissionGranted() {
            // A grant, a multi-permission grant and a skip all start the same location request, so
            // the map tries to locate in each of these cases.
            LocationPermissionHelper.startLocation(ChargingStationMapActivity.this,locationListener);
        }

        @Override
        public void onPermissionsGranted(int requestCode, String[] permissions) {
            LocationPermissionHelper.startLocation(ChargingStationMapActivity.this,locationListener);
        }

        @Override
        public void onPermissionSkipped() {
            LocationPermissionHelper.startLocation(ChargingStationMapActivity.this,locationListener);
        }

        // A plain denial does nothing, leaving the map without a location until the layout asks
        // for one again.
        @Override
        public void onPermissionsDenied(int requestCode, String[] permissions) {

        }

        @Override
        public void onPermissionsDeniedForever(int requestCode, String[] permissions) {
            HelperUtils.logPermissions(permissions);
            // After a permanent denial the confirm button opens the app's settings page and then
            // closes the dialog.
            AppUtils.showConfirmDialog(
                    ChargingStationMapActivity.this,
                    getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content),"定位权限"),
                    false,
                    new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            AppUtils.openAppSettings(ChargingStationMapActivity.this);
                            dialog.dismiss();
                        }
                    }
            );
        }
    };

    public LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Fixes that fail AppUtils.isLocationValid are reported to the layout as a failed
            // location rather than shown.
            if (AppUtils.isLocationValid(aMapLocation)){
                mapLayout.showLocation(aMapLocation);
            }else {
                mapLayout.showLocationFailed();
            }
        }
    };
}
