/*
 * Shows the parking lots where a coupon can be used, fetched page by page from a server and sorted
 * around the device position. onCreate reads the area type and parking ids from the intent, sets
 * up the list and its refresh layout, and runs a first load with whatever last location is known.
 * onResume asks for location permission and starts location updates, and a valid fix reloads the
 * list if the previous load had no valid position. loadParkingList either follows the next-page
 * link remembered from the last response's Link header or builds a first-page query, and its
 * handler merges the rows into parkingList and feeds the adapter. The flags isRefreshing and
 * fromLocation record which spinner is waiting and whether new rows replace or extend the list.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.common.base.util.tools.CommonUtils;
import shared.biz.apollo.repository.parking.ParkingApi;
import com.common.biz.model.parking.ParkingModel;
import shared.biz.location.LocationChangeListener;
import lib.core.location.LocationProvider;
import core.service.network.http.error.ErrorMessages;
import lib.core.permission.LocationPermissions;
import com.common.permission.PermissionCallback;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import app.parking.databinding.ActivityCouponParkingListBinding;
import com.parking.ui.adapter.CouponParkingAdapter;
import com.parking.ui.CouponParkingBackClickListener;
import com.parking.ui.CouponParkingRefreshListener;
import com.parking.ui.CouponParkingLoadMoreListener;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;
import com.parking.ui.CouponParkingClickListener;
import core.app.util.AppUtils;
import com.app.ui.permission.PermissionChecker;
import com.rallenex.biz_apollo.bo.ParkingDetail;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 可用的停车场列表
 */
public class CouponParkingListActivity extends BaseActivity {
    public ActivityCouponParkingListBinding binding;
    public ParkingModel parkingModel;
    public ArrayList<ParkingDetail> parkingList;
    public CouponParkingAdapter parkingAdapter;
    public String areaType;
    public String parkingIds;

    /**
     * URL of the next page, parsed from the Link header of the last successful response; null when
     * that response had none, and ignored whenever fromLocation is set.
     */
    public String nextPageLink;
    /**
     * When true, the next successful response is appended to parkingList instead of replacing it,
     * and the load-more spinner is finished; the handler resets it to false.
     */
    public boolean isRefreshing;
    /**
     * When true, loadParkingList ignores nextPageLink and asks for page 1, and the handler
     * finishes the pull-to-refresh spinner and resets the flag.
     */
    public boolean fromLocation;
    public AMapLocation currentLocation;//当前位置
    /**
     * Three-state flags: null means not yet asked or not yet checked, which onResume treats
     * differently from an explicit false.
     */
    public Boolean hasLocationPermission, locationEnabled;
    public static final int NO_REQUEST = 0;
    /**
     * Reloads only when currentLocation, which loadParkingList records at each load, was not
     * valid. So a list first built on the fallback coordinates is reloaded once with the real
     * position, and later fixes do not reload it again. A fix that is null or has a non-zero error
     * code leads to a check of the system location service instead.
     */
    public LocationChangeListener locationListener = new LocationChangeListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null && location.getErrorCode() == 0) {
                if (!AppUtils.isLocationValid(currentLocation)) {
                    // Setting fromLocation makes the reload start at page 1 instead of following a
                    // stored next-page link.
                    fromLocation = true;
                    loadParkingList();
                }
            } else {
                checkLocationService();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_parking_list);
        parkingModel = new ParkingModel();
        getIntent().getStringExtra("couponId");
        // May be absent: the coupon list leaves it out for area type 3, and loadParkingList then
        // sends no area_type parameter.
        areaType = getIntent().getStringExtra("areaType");
        parkingIds = getIntent().getStringExtra("parkingIds");
        binding.titleLayout.titleText.setText("可用停车场");
        binding.titleLayout.backButton.setOnClickListener(new CouponParkingBackClickListener(this));
        //初始化列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setFocusableInTouchMode(false);
        //设置下拉刷新
        binding.refreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response carries a next-page link; the response handler
        // switches it on or off each time.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new CouponParkingRefreshListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new CouponParkingLoadMoreListener(this));
        //获取地址列表
        currentLocation = LocationProvider.getLastLocation();
        // The dialog is dismissed by both the success and the error consumer of the request.
        AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);
        loadParkingList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Request code 1 is the same code used when requesting and checking the location
        // permissions elsewhere in this class.
        CommonUtils.onRequestPermissionsResult(this, 1, permissions, grantResults, permissionCallback);
    }

    /**
     * The three success callbacks all mark the permission as held and start updates with
     * locationListener. A plain denial leaves hasLocationPermission null, so the next onResume
     * asks again; a permanent denial sets it to false, so onResume later looks for a grant made in
     * the system settings instead.
     */
    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onHasPermissions() {
            hasLocationPermission = true;
            LocationProvider.startLocation(CouponParkingListActivity.this, locationListener);
        }

        @Override
        public void onPermissionsGranted(int requsetCode, String[] permissions) {
            hasLocationPermission = true;
            LocationProvider.startLocation(CouponParkingListActivity.this, locationListener);
        }

        @Override
        public void onAllPermissionsGranted() {
            hasLocationPermission = true;
            LocationProvider.startLocation(CouponParkingListActivity.this, locationListener);
        }

        @Override
        public void onPermissionsDenied(int requsetCode, String[] permission) {
        }

        @Override
        public void onPermissionsPermanentlyDenied(int requestCode, String[] permissions) {
            hasLocationPermission = false;
            CommonUtils.markPermissionsDenied(permissions);
            // The dialog's confirm button opens the app settings; on return, onResume's second
            // branch notices a grant and starts location.
            AppUtils.showPermissionDialog(CouponParkingListActivity.this, getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content), "定位权限"),
                    false, new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            AppUtils.openAppSettings(CouponParkingListActivity.this);
                            dialog.dismiss();
                        }
                    });
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The checks run in order: ask once, then pick up a permission granted outside the app,
        // then recheck a location service that was last seen off, else follow the position again.
        if (hasLocationPermission == null) {
            // The outcome arrives through onRequestPermissionsResult, which forwards it to
            // permissionCallback.
            CommonUtils.requestPermissions(this, LocationPermissions.PERMISSIONS
                    , 1, permissionCallback);
        } else if (hasLocationPermission != null && !hasLocationPermission
                && PermissionChecker.hasPermissions(this, LocationPermissions.PERMISSIONS)) {
            //若已回到app，在app内打开定位权限成功，则无需调用onRequestPermissionResult方法，在此需要重新定位
            hasLocationPermission = true;
            LocationProvider.startLocation(this, locationListener);
        } else if (locationEnabled != null && !locationEnabled) {
            checkLocationService();
        } else if (hasLocationPermission) {
            LocationProvider.startLocation(this, locationListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location stops while the screen is away; onResume starts it again.
        LocationProvider.stopLocation();
    }

    /**
     * Keeps the enable-location dialog to one showing per activity instance.
     */
    public boolean locationDialogShown = false;

    /**
     * Reads whether the system location service is on. If it is off and the dialog has not yet
     * been shown, offers to open the location settings. If it is on now but was recorded off last
     * time and the permissions are held, location updates are restarted. The result is stored in
     * locationEnabled, which onResume uses to decide whether to check again.
     */
    public final void checkLocationService() {
        boolean isEnabled = AppUtils.isLocationServiceEnabled(this);
        if (!isEnabled && !locationDialogShown) {
            new AgreementOverTimeDialog(this, R.style.Dialog, getResources().getString(R.string.enable_location_tip),
                    "去开启", "取消", new AgreementOverTimeDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    AppUtils.openLocationSettings(CouponParkingListActivity.this);
                }
            }, new AgreementOverTimeDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                }
            }).show();
            locationDialogShown = true;
        }
        //另外，若再次进入时，（已经弹出一次提示框了）又已开启服务，启动定位
        if (isEnabled && locationEnabled != null && !locationEnabled
                && CommonUtils.checkPermissions(this, 1, LocationPermissions.PERMISSIONS)) {
            LocationProvider.startLocation(this, locationListener);
        }
        // Stored only after the comparison above, so that check sees the value from the previous
        // call.
        locationEnabled = isEnabled;
    }

    /**
     * Builds the request from the current position, or the fixed fallback coordinates, plus the
     * intent filters, runs it on an IO thread and updates the list on the main thread. Which
     * spinner to finish and whether rows replace or append depends on isRefreshing and
     * fromLocation at the time the response arrives.
     */
    public final void loadParkingList() {
        double longitude;
        double latitude;
        currentLocation = LocationProvider.getLastLocation();
        // Without a valid last location, the query uses these fixed coordinates; the adapter setup
        // further down uses the same pair.
        if (!AppUtils.isLocationValid(currentLocation)) {
            longitude = 115.479646;
            latitude = 35.234309;
        } else {
            longitude = currentLocation.getLongitude();
            latitude = currentLocation.getLatitude();
        }
        // The doubles are sent as decimal text, for example 35.234309 becomes "35.234309".
        String lon = String.valueOf(longitude);
        String lat = String.valueOf(latitude);
        String pageLink = null;
        // A location-triggered load always starts over at page 1, dropping any stored next-page
        // link.
        if (!fromLocation) {
            pageLink = nextPageLink;
        }
        ParkingApi parkingApi = AppUtils.getRetrofit().create(ParkingApi.class);
        Observable<Response<ArrayList<ParkingDetail>>> observable;
        // A non-empty link is used as the full request URL, so none of the query parameters below
        // are sent for later pages.
        if (CommonUtils.isNotEmpty(pageLink)) {
            //按分页链接加载下一页
            observable = parkingApi.getParkingListByUrl(pageLink);
        } else {
            // First-page query: area type and parking ids only when non-empty, the coordinates,
            // page 1 and a page size of 20.
            HashMap<String, String> params = new HashMap<>(6);
            if (CommonUtils.isNotEmpty(areaType)) {
                params.put("area_type", areaType);
            }
            if (CommonUtils.isNotEmpty(parkingIds)) {
                params.put("parking_ids", parkingIds);
            }
            if (CommonUtils.isNotEmpty(lon)) {
                params.put("lon", lon);
            }
            if (CommonUtils.isNotEmpty(lat)) {
                params.put("lat", lat);
            }
            if (CommonUtils.isNotEmpty("1")) {
                params.put("page_num", "1");
            }
            if (CommonUtils.isNotEmpty("20")) {
                params.put("page_size", "20");
            }
            observable = parkingApi.getParkingList(params);
        }
        // The network call runs on an IO thread while both consumers run on the main thread, so
        // they may touch the views and the activity's fields.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ArrayList<ParkingDetail>>>() {
                    @Override
                    public void accept(Response<ArrayList<ParkingDetail>> value) throws Exception {
                        AppUtils.dismissLoadingDialog();
                        if (value.isSuccessful()) {
                            // Cleared first so that a response without a Link header leaves no
                            // stale link and turns load-more off.
                            nextPageLink = null;
                            String linkHeaderValue = value.raw().headers().get("Link");
                            if (linkHeaderValue != null) {
                                nextPageLink = ErrorMessages.parseNextPageLink(linkHeaderValue);
                            }
                            if (CommonUtils.isNotEmpty(nextPageLink)) {
                                binding.refreshLayout.setEnableLoadMore(true);//有加载更多
                            } else {
                                binding.refreshLayout.setEnableLoadMore(false);//没有加载更多
                            }
                            //加载数据
                            ArrayList<ParkingDetail> parkingDetails = value.body();
                            // Created lazily on the first successful response and then reused, so
                            // the adapter keeps the same list instance.
                            if (parkingList == null) {
                                parkingList = new ArrayList<>();
                            }
                            if (parkingDetails != null) {
                                // A first-page load replaces the rows and a load-more appends
                                // them; a null body leaves the list unchanged.
                                if (!isRefreshing) {
                                    parkingList.clear();
                                }
                                parkingList.addAll(parkingDetails);
                            }
                            //刷新列表
                            if (isRefreshing) {
                                binding.refreshLayout.finishLoadMore();
                                isRefreshing = false;
                            } else if (fromLocation) {
                                binding.refreshLayout.finishRefresh();
                                fromLocation = false;
                            } else {
                                // A plain load, such as the first one from onCreate, just keeps
                                // pull-to-refresh available.
                                binding.refreshLayout.setEnableRefresh(true);
                            }
                            binding.parkingCountText.setVisibility(View.VISIBLE);
                            // An empty or missing list hides the RecyclerView and shows a count of
                            // 0.
                            if (!CommonUtils.hasElements(parkingList)) {
                                binding.recyclerView.setVisibility(View.GONE);//停车场为空的提示
                                binding.parkingCountText.setText(getResources().getString(R.string.parking_count,
                                        String.valueOf(0)));
                            } else {
                                binding.recyclerView.setVisibility(View.VISIBLE);
                                binding.parkingCountText.setText(getResources().getString(R.string.parking_count,
                                        String.valueOf(parkingList.size())));
                                // Coordinates handed to the adapter and the click listener: the
                                // latest valid fix, else the same fixed pair used for the query.
                                double dstLon = 115.479646;
                                double dstLat = 35.234309;
                                AMapLocation location = LocationProvider.getLastLocation();
                                if (AppUtils.isLocationValid(location)) {
                                    dstLon = location.getLongitude();
                                    dstLat = location.getLatitude();
                                }
                                // The first non-empty result creates the adapter, and its click
                                // listener keeps the coordinates taken at that moment. Later
                                // results only update the adapter's list and coordinate fields, so
                                // the click listener keeps its original values.
                                if (parkingAdapter == null) {
                                    parkingAdapter = new CouponParkingAdapter(CouponParkingListActivity.this,
                                            parkingList, new CouponParkingClickListener(CouponParkingListActivity.this,
                                            dstLon, dstLat), dstLat, dstLon);
                                    binding.recyclerView.setAdapter(parkingAdapter);
                                } else {
                                    // 获取传过来的定位
                                    Intent intent = getIntent();
                                    AMapLocation curLocation = intent.getParcelableExtra("curLocation");
                                    if (AppUtils.isLocationValid(curLocation)) {
                                        parkingAdapter.latitude = curLocation.getLatitude();
                                        parkingAdapter.longitude = curLocation.getLongitude();
                                    }
                                    parkingAdapter.parkingList = parkingList;
                                    parkingAdapter.latitude = dstLat;
                                    parkingAdapter.longitude = dstLon;
                                    // Redraws every row, since rows may have been replaced or
                                    // appended.
                                    parkingAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // On an HTTP error, the list stays as it was and any pending spinner
                            // is finished. The toast text is derived from the response.
                            finishPendingSpinner();
                            CommonUtils.showToast(CouponParkingListActivity.this,
                                    ErrorMessages.getErrorMessage(value, null));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // On a network or parse failure, the dialog is dismissed, the message
                        // shown, and any pending spinner finished with its flag reset.
                        AppUtils.dismissLoadingDialog();
                        finishPendingSpinner();
                        CommonUtils.showToast(CouponParkingListActivity.this, CommonUtils.getThrowableMessage(e));
                    }
                });
    }

    /**
     * Same spinner handling as the success branch, used on failures. It ends the pending load-more
     * or refresh and resets its flag, so the next request starts from a clean state; a plain load
     * needs no spinner to be ended.
     */
    private void finishPendingSpinner() {
        if (isRefreshing) {
            binding.refreshLayout.finishLoadMore();
            isRefreshing = false;
        } else if (fromLocation) {
            binding.refreshLayout.finishRefresh();
            fromLocation = false;
        }
    }

}
