/*
 * Hosts a ParkingView map inside the frame_layout container and centres it on a starting point
 * taken from the intent: a curLocation fix if given, otherwise lon/lat extras, otherwise it shows
 * a location error. When the view asks for location permission, a grant requests a fix whose
 * callback recentres the view and reloads parks. onResume, onPause, onSaveInstanceState and
 * onDestroy pass the map view's lifecycle on to it, and onPause also stops location updates.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.app.util.AppUtils;
import d.j.m.j7.ParkingView;
import core.parking.ui.widget.dialog.ConfirmDialog;
import d.q.c.c.f.CommonUtils;
import lib.core.location.LocationProvider;
import lib.core.location.LocationUpdateListener;
import lib.core.permission.LocationPermissions;
import lib.app.permission.PermissionCallback;

public class SearchParkActivity extends BaseActivity {
    /**
     * 承载停车场地图视图的容器
     */
    public FrameLayout container;

    /**
     * 停车场地图视图，负责加载停车场
     */
    public ParkingView parkingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_search_park);
        container = findViewById(R.id.frame_layout);
        parkingView = new ParkingView(this);
        container.addView(parkingView);
        // init receives the saved state, which onSaveInstanceState fills through mapView, before
        // any location or park calls are made.
        parkingView.init(savedInstanceState);
        parkingView.setParkingLayoutCallBack(parkingLayoutCallback);
        AMapLocation curLocation = getIntent().getParcelableExtra("curLocation");
        double lon = getIntent().getDoubleExtra("lon", 0);
        double lat = getIntent().getDoubleExtra("lat", 0);
        String cityCode = getIntent().getStringExtra("cityCode");
        // A zero latitude or longitude counts as missing. For example, a null curLocation with
        // lat=39.9 and lon=116.4 from SearchActiviy takes the second branch.
        if (curLocation != null && curLocation.getLatitude() != 0 && curLocation.getLongitude() != 0) {
            parkingView.setLocation(new LatLng(curLocation.getLatitude(),
                    curLocation.getLongitude()));
            //设置城市code
            parkingView.setCityCode(curLocation.getCityCode());
            //设置当前名字
            parkingView.setAddress(getIntent().getStringExtra("searchKey"));
            parkingView.setCurrentLocation(curLocation);
            parkingView.loadParks(curLocation.getLatitude(), curLocation.getLongitude());
            parkingView.refreshParks();
        } else if (lon != 0 && lat != 0) {
            // The point from the extras becomes the map centre, and the parks load around it.
            parkingView.setLocation(new LatLng(lat, lon));
            //设置城市code
            parkingView.setCityCode(cityCode);
            //设置当前名字
            parkingView.setAddress(getIntent().getStringExtra("searchKey"));
            AMapLocation lastLocation = LocationProvider.getLastLocation();
            // A previous fix only adds the user's own marker; the parks load around the point.
            if (lastLocation != null) {
                parkingView.setCurrentLocation(lastLocation);
            }
            parkingView.loadParks(lat, lon);
            parkingView.refreshParks();
        } else {
            // Neither a usable fix nor non-zero coordinates were given, so only the error is shown
            // and the loading indicator is removed.
            parkingView.showLocationError();
            parkingView.hideLoading();
        }

    }

    /**
     * ParkingView calls this when it needs location permission. The request uses code 1, which
     * onRequestPermissionsResult checks.
     */
    public ParkingView.ParkingLayoutCallback parkingLayoutCallback = new ParkingView.ParkingLayoutCallback() {
        @Override
        public void onLocationPermissionRequired() {
            CommonUtils.requestPermissions(SearchParkActivity.this, LocationPermissions.LOCATION_PERMISSIONS, 1, permissionCallback);
        }
    };

    /**
     * All three grant callbacks request a location fix through locationCallback. Permanent denial
     * offers to open the app settings.
     */
    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onShowRationale(int requestCode, String[] permissions) {
        }

        @Override
        public void onGranted() {
            LocationProvider.requestLocation(SearchParkActivity.this, locationCallback);
        }

        @Override
        public void onPermissionDeniedPermanently(int requestCode, String[] permanentDeniedPermissions) {
            String permissionsText = CommonUtils.joinPermissionNames(permanentDeniedPermissions);
            AppUtils.showConfirmDialog(SearchParkActivity.this,
                    getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content), permissionsText),
                    false,
                    new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            AppUtils.openAppSettings(SearchParkActivity.this);
                            dialog.dismiss();
                        }
                    });
        }

        @Override
        public void onGranted(int requestCode, String[] grantPermissions) {
            LocationProvider.requestLocation(SearchParkActivity.this, locationCallback);
        }

        @Override
        public void onAllGranted() {
            LocationProvider.requestLocation(SearchParkActivity.this, locationCallback);
        }
    };

    public LocationUpdateListener locationCallback = new LocationUpdateListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (AppUtils.isValidLocation(location)) {
                // A valid fix recentres the view on the device location and reloads the parks
                // around it.
                parkingView.setCurrentLocation(location);
                LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                parkingView.setLocation(currentLatLng);
                //更新查询地点名称
                parkingView.setAddress(location.getPoiName());
                parkingView.loadParks(location.getLatitude(), location.getLongitude());
                parkingView.refreshParks();
            } else {
                // An invalid fix shows the location error and removes the loading indicator.
                parkingView.showLocationError();
                parkingView.hideLoading();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CommonUtils.onPermissionResult(this, 1, permissions, grantResults, permissionCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view must receive onDestroy to release its resources.
        parkingView.mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the map and stops location updates, so no fix arrives while the screen is in the
        // background.
        parkingView.mapView.onPause();
        //停止定位
        LocationProvider.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        parkingView.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state into outState, which onCreate later passes to parkingView.init.
        parkingView.mapView.onSaveInstanceState(outState);
    }

}
