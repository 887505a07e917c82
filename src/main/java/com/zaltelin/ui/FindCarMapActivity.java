/*
 * Shows the parked car's spot on a map and hands its coordinates to turn-by-turn navigation. The
 * car position and spot number come from intent extras. The base map activity supplies aMap,
 * camera callbacks and location handling, and this class registers itself as the location-failure
 * callback. currentLocation follows the camera target and gates the route button.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseMapActivity;

import shared.app.base.map.LocationFailCallback;
import shared.app.ui.FindCarBackClickListener;
import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;

/**
 * 反向寻车 地图模式
 */
public class FindCarMapActivity extends BaseMapActivity implements LocationFailCallback {

    public LatLng carLocation,currentLocation;//车位位置
    public String spotNo;//车位编号

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        super.onCameraChangeFinish(cameraPosition);
        // currentLocation tracks where the camera settles, not a device fix.
        currentLocation = cameraPosition.target;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_car_map);
        String lon = getIntent().getStringExtra("lon");
        String lat = getIntent().getStringExtra("lat");
        // Both "lat" and "lon" extras are required: a missing or non-numeric value makes
        // parseDouble throw and onCreate fail.
        carLocation = new LatLng(Double.parseDouble(lat),Double.parseDouble(lon));
        spotNo = getIntent().getStringExtra("spotNo");
        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.title_ly);
        TextView titleTv = (TextView) rootView.findViewById(R.id.common_title_name);
        titleTv.setText("反向寻车");
        rootView.findViewById(R.id.common_title_back).setOnClickListener(new FindCarBackClickListener(this));
        // Clearing these listeners leaves the map with no click, POI or long-press handling.
        aMap.setOnMapClickListener(null);
        aMap.setOnPOIClickListener(null);
        aMap.setOnMapLongClickListener(null);
        locationFailCallback = this;
        setMapPadding(AppUtils.dpToPx(this,60f));
        AppUtils.trackPage(this, "reverse_car_search");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showDefaultLocation() {
        CommonUtils.showToast(this, "定位失败");
        // On failure the camera still animates over 200 ms to a fixed point at zoom 17, and
        // currentLocation becomes non-null, which lets the route button proceed.
        currentLocation = new LatLng(35.234309, 115.479646);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation,17), 200, null);
    }

    public void onRouteClick(View view) {
        // Navigation targets carLocation; currentLocation only has to be non-null.
        if (currentLocation != null){
            AppUtils.startNavigation(this,carLocation.latitude,carLocation.longitude,spotNo);
        }else {
            CommonUtils.showToast(this,"未获取到位置信息");
        }
    }
}
