/*
 * Exercises location updates. One handler requests location permissions with request code 1 and
 * starts a single location fix once they are granted by any route; another starts continuous
 * updates directly; a third stops location. Every received location is only logged. The permission
 * callback is shared between the initial request and onRequestPermissionsResult, which passes the
 * same code and callback to the helper.
 */
package com.zaltelin.ui.prototype;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.zaltelin.R;
import com.orhanobut.logger.Logger;

import core.base.common.android.util.CommonUtils;
import shared.biz.location.LocationChangeListener;
import lib.core.location.LocationProvider;
import lib.core.permission.LocationPermissions;
import core.base.permission.PermissionCallback;

public class DemoLocationActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
    }

    public void onOnceLocationClick(View view) {

        // Request code 1 must stay equal to the 1 passed in onRequestPermissionsResult below.
        CommonUtils.requestPermissions(this, LocationPermissions.PERMISSIONS, 1, permissionCallback);
    }

    public void onFollowLocationClick(View view) {
        // Starts without a permission request, unlike the single-fix handler; each change is
        // logged.
        LocationProvider.startFollowLocation(this, new LocationChangeListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                Logger.d(aMapLocation.toString());
            }
        });
    }

    public void onStopLocationClick(View view) {
        LocationProvider.stopLocation();
    }

    /**
     * Already granted, granted after the dialog and granted after the settings screen each start
     * one single fix; the two denial callbacks only log.
     */
    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onPermissionsGranted() {
            LocationProvider.startOnceLocation(DemoLocationActivity.this, new LocationChangeListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Logger.d(aMapLocation.toString());
                }
            });
        }

        @Override
        public void onPermissionsGrantedAfterReq(int requestCode, String[] permissions) {
            LocationProvider.startOnceLocation(DemoLocationActivity.this, new LocationChangeListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Logger.d(aMapLocation.toString());
                }
            });
        }

        @Override
        public void onPermissionsGrantedAfterSetting() {
            LocationProvider.startOnceLocation(DemoLocationActivity.this, new LocationChangeListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Logger.d(aMapLocation.toString());
                }
            });
        }

        @Override
        public void onPermissionsDeniedAfterReq(int requestCode, String[] permissions) {
            Logger.d("onPermissionsDeniedAfterReq");
        }

        @Override
        public void onPermissionsDeniedAfterReqNoLongerAsk(int requestCode, String[] permissions) {
            Logger.d("onPermissionsDeniedAfterReqNoLongerAsk");
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system's result to the helper with the same request code 1 and the same
        // callback used when requesting.
        CommonUtils.handlePermissionsResult(this, 1, permissions, grantResults, permissionCallback);
    }
}
