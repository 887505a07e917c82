/*
 * Shows shared bicycles and parking points as AMap markers around a center point, and opens a rent
 * bar when a bicycle marker is tapped. The center comes from a location fix, a fixed default
 * position, a search result handed to handleActivityResult, or the camera's resting target. Each
 * data load calls BicycleApi on an IO thread and redraws markers on the main thread. The
 * fromSearch and centerLocked flags decide whether location and default callbacks may move the
 * center, and the two marker lists let each kind be cleared on its own.
 */
package com.zaltelin.ui.preferences;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zaltelin.R;
import com.zaltelin.ui.SearchActiviy;
import com.zaltelin.ui.SharedBicycleRentListActivity;

import app.common.base.model.Bicycle;
import app.common.base.model.ParkingPoint;
import app.common.base.net.bicycle.BicycleApi;
import app.common.base.net.bicycle.BicycleModel;
import app.common.base.util.CommonUtil;
import app.common.http.response.error.ErrorParser;
import app.parking.databinding.LayoutSharedBicycleMapBinding;
import app.parking.ui.callback.ParkingLayoutCallBack;
import app.parking.ui.listener.ActionPopupListener;
import app.parking.ui.popup.ActionPopup;
import app.parking.ui.widget.dialog.CommonDialog;
import app.parking.util.AppUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharedBicycleMapLayout extends BasicMapLayout implements AMap.OnMarkerClickListener {
    public static final int defaultIndex = 0;
    public LayoutSharedBicycleMapBinding binding;
    public BicycleModel bicycleModel;
    //搜索的中心点
    public LatLng center;
    public Context context;
    /**
     * 所有的车辆markers
     */
    public ArrayList<Marker> bicycleMarkers = new ArrayList<>();
    /**
     * 所有的停车点markers
     */
    public ArrayList<Marker> parkingMarkers = new ArrayList<>();
    /**
     * Extra marker drawn over a tapped parking point to show its bicycle count; onTouch removes it
     * on the next finger lift.
     */
    public Marker selectedMarker;
    /**
     * Zoom used when onLocationReceived recenters the camera; onCameraChangeFinish replaces it
     * with each resting zoom.
     */
    public float zoomLevel = 17;
    public ParkingLayoutCallBack parkingCallBack;
    /**
     * Set by a search result and cleared by resetSearch; while it is true and centerLocked is
     * false, location and default callbacks return early, so the searched center stays.
     */
    public boolean fromSearch = false;
    /**
     * Set by resetSearch so the next location or default callback recenters; whichever callback
     * recenters clears it again.
     */
    public boolean centerLocked = false;

    public SharedBicycleMapLayout(Context context, AttributeSet attrs) {
        // Delegates with a defStyleAttr of 0.
        this(context, attrs, 0);
    }

    public SharedBicycleMapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bicycleModel = new BicycleModel();
        // attachToRoot is true, so the inflated views become children of this layout and are
        // reached through binding.
        binding = (LayoutSharedBicycleMapBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_shared_bicycle_map, this, true);
        // Only marker clicks are handled, and they go to onMarkerClick; map, POI and long-click
        // listeners are cleared.
        getMapView().setOnMapClickListener(null);
        getMapView().setOnMarkerClickListener(this);
        getMapView().setOnPOIClickListener(null);
        getMapView().setOnMapLongClickListener(null);
        // 60dp is the collapsed height that hideRentBar restores; onMarkerClick raises it to 130dp
        // when the rent bar shows.
        setBottomComponentViewHeight(AppUtil.dp2px(this.context, 60));
        binding.rentIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rentListIntent = new Intent(context, SharedBicycleRentListActivity.class);
                context.startActivity(rentListIntent);
            }
        });
        binding.scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both scan buttons open the same ActionPopup and pass this layout to its
                // listener.
                new ActionPopup(context, new ActionPopupListener(SharedBicycleMapLayout.this));
            }
        });
        binding.scanIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionPopup(context, new ActionPopupListener(SharedBicycleMapLayout.this));
            }
        });
        binding.rentNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renting and unlocking go no further than the not-connected dialog.
                showNotConnectedDialog();
            }
        });
        binding.unlockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotConnectedDialog();
            }
        });

        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchActiviy.class);
                // Sends a fixed city code and isFindParking false; request code 10 matches the
                // handleActivityResult branch that reads searchKey, lon and lat. The cast needs
                // the context to be an Activity.
                intent.putExtra("cityCode", "371700");
                intent.putExtra("isFindParking", false);
                ((Activity) context).startActivityForResult(intent, 10);
            }
        });
    }

    /**
     * Converts the dp margin to pixels; callers pass 70 with the 60dp collapsed height and 140
     * with the 130dp rent-bar height.
     */
    private void setRentIbMargin(int margin) {
        RelativeLayout.LayoutParams layoutParams =
                ((RelativeLayout.LayoutParams) binding.rentIb.getLayoutParams());
        layoutParams.bottomMargin = AppUtil.dp2px(context, margin);
    }

    @Override
    public void moveToDefaultLocation() {
        // The base class runs first; the fixed center is then applied at zoom 17 unless a search
        // holds the center. Unlike onLocationReceived, no bicycle or parking request is made here.
        super.moveToDefaultLocation();
        if (!centerLocked && fromSearch) {
            return;
        }
        center = new LatLng(35.234309, 115.479646);
        moveCamera(center, 17);
        centerLocked = false;
    }

    @Override
    public void onLocationReceived(AMapLocation aMapLocation) {
        // Recenters on the fix at the current zoomLevel and requests both data sets. For example,
        // a fix that arrives after a search while centerLocked is false is ignored and changes
        // nothing.
        super.onLocationReceived(aMapLocation);
        if (!centerLocked && fromSearch) {
            return;
        }
        center = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        moveCamera(center, zoomLevel);
        getBicycleList();
        loadParkingPoints();
        centerLocked = false;
    }

    @Override
    public void resetSearch() {
        // Hides the rent bar, clears the search text and sets centerLocked, so the next location
        // or default callback moves the map back.
        hideRentBar();
        fromSearch = false;
        binding.searchTv.setText("");
        centerLocked = true;
        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        ParkingLayoutCallBack parkingCallBack = this.parkingCallBack;
        if (parkingCallBack != null) {
            parkingCallBack.onSearchCleared();
        }
    }

    public void clearBicycleMarkers() {
        //清除当前真正地图上的markers
        if (CommonUtil.isNotEmpty(bicycleMarkers)) {
            for (Marker marker : bicycleMarkers) {
                if (marker != null) {
                    marker.destroy();
                }
            }
            bicycleMarkers.clear();
        }
    }

    public void clearParkingMarkers() {
        // Same teardown as clearBicycleMarkers, but for the parking point markers.
        if (CommonUtil.isNotEmpty(parkingMarkers)) {
            for (Marker marker : parkingMarkers) {
                if (marker != null) {
                    marker.destroy();
                }
            }
            parkingMarkers.clear();
        }
    }

    public void handleActivityResult(Intent data, int requestCode) {
        // data must be non-null for both handled codes. Code 9 shows a toast when qrCode is
        // missing or empty and otherwise shows the not-connected dialog without unlocking
        // anything. Any other code is ignored.
        if (requestCode == 9) {
            String qrCode = data.getStringExtra("qrCode");
            if (TextUtils.isEmpty(qrCode)) {
                CommonUtil.showToast(context, "无效二维码");
            } else {
                showNotConnectedDialog();
            }
        } else if (requestCode == 10) {
            fromSearch = true;
            String key = data.getStringExtra("searchKey");
            // A missing lon or lat becomes 0.
            double lon = data.getDoubleExtra("lon", 0);
            double lat = data.getDoubleExtra("lat", 0);
            binding.searchTv.setText(key);
            center = new LatLng(lat, lon);
            // moveCameraTo takes no zoom, unlike the moveCamera calls in the location and default
            // callbacks.
            moveCameraTo(center);
            getBicycleList();
            loadParkingPoints();
        }
    }

    /**
     * Markers are destroyed before mapView.onDestroy, while the map still exists.
     */
    public void releaseResources() {
        clearBicycleMarkers();
        clearParkingMarkers();
        mapView.onDestroy();
    }

    public void setParkingLayoutCallBack(ParkingLayoutCallBack parkingCallBack) {
        this.parkingCallBack = parkingCallBack;
    }

    /**
     * 隐藏底部租车bar
     */
    public void hideRentBar() {
        // Acts only while the bar is visible, so the call that every finger lift makes does
        // nothing when the bar is already hidden.
        if (binding.rentLayout.getVisibility() == View.VISIBLE) {
            binding.rentLayout.setVisibility(View.GONE);
            setBottomComponentViewHeight(AppUtil.dp2px(context, 60));
            setRentIbMargin(70);
        }
    }

    /**
     * 加载中心点附近的单车
     */
    @SuppressLint("CheckResult")
    private void getBicycleList() {
        // String.valueOf of a double is never empty, so both coordinate params are always sent.
        // companyCode is null, so company_id is never sent.
        String lon = String.valueOf(center.longitude);
        String lat = String.valueOf(center.latitude);
        String companyCode = null;
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(lon)) {
            params.put("center_lon", lon);
        }
        if (!TextUtils.isEmpty(lat)) {
            params.put("center_lat", lat);
        }
        if (!TextUtils.isEmpty(companyCode)) {
            params.put("company_id", companyCode);
        }
        // The request runs on the IO scheduler and the result is observed on the main thread,
        // where views and markers can be changed.
        AppUtil.getRetrofit().create(BicycleApi.class).getBicycleList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(_response -> {
            Response response = (Response) _response;
            if (response.isSuccessful()) {
                List<Bicycle> bicycles = (List) response.body();
                // A non-empty list shows the tip and replaces every bicycle marker. An empty list
                // hides the tip but leaves the old markers on the map.
                if (CommonUtil.isNotEmpty(bicycles)) {
                    binding.bicycleTip.setVisibility(View.VISIBLE);
                    clearBicycleMarkers();
                    addMarkers(bicycles);
                } else {
                    binding.bicycleTip.setVisibility(View.GONE);
                }
            } else {
                // For an unsuccessful response, the error text comes from ErrorParser and is shown
                // as a toast.
                binding.bicycleTip.setVisibility(View.GONE);
                String code = ErrorParser.parseError(response, null);
                CommonUtil.showToast(context, code);
            }
        }, _throwable -> {
            // A network or parsing failure hides the tip and shows the throwable's message;
            // existing markers are kept.
            binding.bicycleTip.setVisibility(View.GONE);
            CommonUtil.showToast(context, CommonUtil.getErrorMessage((Throwable) _throwable));
        });
    }

    /**
     * 在地图上添加单车markers
     */
    private void addMarkers(List<Bicycle> bicycles) {
        // Any exception ends the loop early; markers already added stay on the map and in
        // bicycleMarkers.
        try {
            if (CommonUtil.isNotEmpty(bicycles)) {
                for (int i = 0; i < bicycles.size(); i++) {
                    Bicycle bicycle = bicycles.get(i);
                    String location = bicycle.getLocation();
                    LatLng latLng = null;
                    // 格式: "经度,纬度"
                    if (CommonUtil.hasText(location) && location.contains(",")) {
                        String[] temp = location.split(",");
                        // Index 0 is longitude and index 1 is latitude, and extra parts are
                        // ignored; for example, "120.5,30.2" gives LatLng(30.2, 120.5). An entry
                        // without a comma, or with a value that does not parse, leaves latLng null
                        // and is skipped.
                        if (temp.length > 1) {
                            try {
                                double lat = Double.parseDouble(temp[1]);
                                double lon = Double.parseDouble(temp[0]);
                                latLng = new LatLng(lat, lon);
                            } catch (NumberFormatException e) {
                                // 坐标格式错误时跳过该车辆
                            }
                        }
                    }
                    if (latLng == null) {
                        continue;
                    }
                    MarkerOptions options = new MarkerOptions();
                    options.position(latLng)
                            .snippet(null)
                            .setFlat(true)
                            .anchor(0.5f, 0.5f);
                    // Uses the same company and type lookup as the rent bar icon in onMarkerClick.
                    int res = AppUtil.getBicycleIconRes(bicycle.getCompany(), bicycle.getType());
                    options.icon(BitmapDescriptorFactory.fromResource(res));
                    Marker marker = getMapView().addMarker(options);
                    // The attached Bicycle lets onMarkerClick tell bicycle markers from parking
                    // markers with instanceof.
                    marker.setObject(bicycle);
                    bicycleMarkers.add(marker);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d(TAG, "add marker is exception :" + e.getMessage());
        }
    }

    /**
     * 加载停车点
     */
    @SuppressLint("CheckResult")
    public final void loadParkingPoints() {
        // Sends the current center as strings. The loading indicator is hidden on both success and
        // error.
        double lon = center.longitude;
        double lat = center.latitude;
        HashMap<String, String> params = new HashMap<>();
        params.put("center_lon", String.valueOf(lon));
        params.put("center_lat", String.valueOf(lat));
        AppUtil.getRetrofit().create(BicycleApi.class).getParkingPoints(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(_response -> {
            Response response = (Response) _response;
            AppUtil.hideLoading();
            List<ParkingPoint> parkingList = (List<ParkingPoint>) response.body();
            // The body is used without an isSuccessful check. A null body leaves the parking
            // markers as they were, and any non-null list, even an empty one, clears and redraws
            // them.
            if (parkingList != null) {
                clearParkingMarkers();
                addParkingMarkers(parkingList);
            }
        }, _throwable -> {
            AppUtil.hideLoading();
            CommonUtil.showToast(context, CommonUtil.getErrorMessage((Throwable) _throwable));
        });
    }

    private void addParkingMarkers(List<ParkingPoint> parkingList) {
        try {
            if (CommonUtil.isNotEmpty(parkingList)) {
                for (int i = 0; i < parkingList.size(); i++) {
                    ParkingPoint parkingPoint = parkingList.get(i);
                    // AppUtil.parseLatLng does the location parsing; points it returns null for
                    // are skipped.
                    LatLng pointLatLng = AppUtil.parseLatLng(parkingPoint.getLocation());
                    if (pointLatLng == null) {
                        continue;
                    }
                    MarkerOptions options = new MarkerOptions();
                    options.position(pointLatLng)
                            .snippet(null)
                            .setFlat(true)
                            .anchor(0.5f, 0.5f);
                    options.icon(BitmapDescriptorFactory.fromResource(R.drawable.parking_point_marker));
                    Marker marker = getMapView().addMarker(options);
                    marker.setObject(parkingPoint);
                    parkingMarkers.add(marker);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d(TAG, "add marker is exception :" + e.getMessage());
        }
    }

    public final void showNotConnectedDialog() {
        // A modal notice whose only button dismisses it; no other action follows.
        new CommonDialog(context, R.style.Dialog, "提示", "单车企业未对接！", "我知道了", true, new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm(CommonDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        super.onCameraChangeFinish(cameraPosition);
        // Stores the resting target and zoom, which the next loads and onLocationReceived use.
        // Above zoom 16 both data sets are reloaded, and at 16 or below all markers are cleared:
        // 16.5 reloads, while 16.0 clears.
        center = cameraPosition.target;
        zoomLevel = cameraPosition.zoom;
        if (zoomLevel > 16) {
            getBicycleList();
            loadParkingPoints();
        } else {
            clearBicycleMarkers();
            clearParkingMarkers();
        }
    }

    //单车标志点点击事件
    @Override
    public boolean onMarkerClick(Marker marker) {
        // A parking marker tap adds a second marker at the same point, drawn from an inflated view
        // that shows the sum of the shared, appointment and non-motor counts. For example, counts
        // 3, 1 and 2 show "6辆"; with no count object the total is 0.
        if (marker.getObject() instanceof ParkingPoint) {
            ParkingPoint parkingPoint = (ParkingPoint) marker.getObject();
            LatLng pointLatLng = AppUtil.parseLatLng(parkingPoint.getLocation());
            MarkerOptions options = new MarkerOptions();
            options.position(pointLatLng)
                    .snippet(null)
                    .setFlat(true)
                    .anchor(0.5f, 0.5f);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_parking_point_marker, null, false);
            TextView bicycleCountTV = (TextView) view.findViewById(R.id.bicycle_count);
            ParkingPoint.BicycleCount parking = parkingPoint.getBicycleCount();
            int total = 0;
            if (parking != null) {
                int shared = parking.getSharedCount();
                int appointment = parking.getAppointmentCount();
                int nonMotor = parking.getNonMotorCount();
                total = shared + appointment + nonMotor;
            }
            bicycleCountTV.setText(total + "辆");
            selectedMarker = getMapView().addMarker(options);
            selectedMarker.setObject(parkingPoint);
            selectedMarker.setIcon(BitmapDescriptorFactory.fromView(view));
            // setToTop draws the count marker above the plain parking marker beneath it.
            selectedMarker.setToTop();
        } else {
            // Any other marker is read as a Bicycle; a marker with no attached object is ignored.
            // A bicycle shows the rent bar, raises the bottom height to 130dp and moves rentIb up
            // to a 140dp margin.
            Bicycle bicycle = (Bicycle) marker.getObject();
            if (bicycle != null) {
                binding.rentLayout.setVisibility(View.VISIBLE);
                setBottomComponentViewHeight(AppUtil.dp2px(context, 130));
                setRentIbMargin(140);
                int res = AppUtil.getBicycleIconRes(bicycle.getCompany(), bicycle.getType());
                binding.bicycleIconIv.setImageResource(res);
                String company = AppUtil.getCompanyName(bicycle.getCompany());
                int type = bicycle.getType();
                String bicycleType = "未知";
                // Type 1 and type 2 have their own labels; any other type shows "未知" after the
                // company name.
                if (type == 1) {
                    bicycleType = "单车";
                } else if (type == 2) {
                    bicycleType = "助力车";
                }
                binding.bicycleNameTv.setText(String.format("%s%s", company, bicycleType));
            }
        }
        // Returning false lets the map run its default marker-click handling after this one.
        return false;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        super.onTouch(motionEvent);
        // Every finger lift hides the rent bar and removes the count marker, so both stay only
        // until the next touch ends.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            hideRentBar();
            if (selectedMarker != null) {
                selectedMarker.remove();
                selectedMarker = null;
            }
        }
    }
}
