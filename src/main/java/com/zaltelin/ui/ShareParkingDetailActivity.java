/*
 * Shows one shared parking lot named by intent extras: it loads the lot's detail, fills name,
 * address, distance, sharing times, owner and pictures, and lets the user toggle a favorite, call
 * the owner or start navigation. Two ids are read: parkingId drives the detail request, while
 * parkId drives the favorite query and toggles. On first resume it asks for location permission,
 * and any grant starts a location request answered by locationListener. That listener reloads the
 * detail when the location captured at creation was not valid, and runs checkLocationPermission
 * after a failed fix. Every request runs on the io scheduler and is observed on the main thread,
 * where views and the collected flag change.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.widget.banner.Banner;

import app.parking.databinding.ActivityShareParkingDetailBinding;
import core.app.permission.request.PermissionCallback;
import core.app.permission.request.Permissions;
import core.app.util.ActivityUtils;
import core.app.ui.ParkingBannerClickListener;
import core.app.ui.ParkingBannerImageLoader;
import core.app.ui.widget.dialog.ActionDialog;
import core.app.ui.widget.dialog.ConfirmDialog;
import core.app.format.TimeUtils;
import core.common.data.model.Parking;
import core.common.data.model.ParkingOwner;
import core.common.data.service.collect.CollectService;
import shared.biz.apollo.repository.parking.ParkingApi;
import shared.biz.apollo.repository.parking.ParkingRepository;
import d.q.c.c.f.CommonUtils;
import app.core.location.LocationListener;
import app.core.location.LocationPermissionHelper;
import core.support.permission.util.PermissionUtils;
import core.common.network.api.result.ApiResultParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

import java.util.Arrays;

public class ShareParkingDetailActivity extends BaseActivity {
    /**
     * Null until a detail request succeeds with a body; the route and phone handlers do nothing
     * while it is null.
     */
    public Parking parkingDetail;
    /**
     * Snapshot of the last known location taken once in onCreate; locationListener checks it to
     * decide whether a new fix should reload the detail.
     */
    public AMapLocation currentLocation;
    public String parkingId;
    public ParkingRepository detailRepository;
    public ActivityShareParkingDetailBinding binding;
    /**
     * Id used by the favorite calls; if it is empty, onCollectClick only shows a toast.
     */
    public String parkId;
    /**
     * Mirrors the server's favorite state: set by the query and flipped only after an add or
     * delete succeeds.
     */
    public boolean collected;
    public CollectService parkingService;

    /**
     * Null means no permission outcome has been seen by this instance yet, which makes onResume
     * start a request; false after a denial lets onResume notice a grant made later in system
     * settings.
     */
    public Boolean permissionGranted;
    /**
     * Null until checkLocationPermission first runs; afterwards it holds whether the location
     * service was on at the last check.
     */
    public Boolean locationPrompted;
    /**
     * A fix counts as successful only when its error code equals this value.
     */
    private static final int zeroErrorCode = 0;
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null location or a non-zero error code is treated as a failed fix.
            if (null != location && location.getErrorCode() == zeroErrorCode) {
                // Reload only when the creation-time snapshot is not valid, so the distance line
                // can be filled once a real fix exists; if the snapshot was valid, the first load
                // already had a location.
                if (!ActivityUtils.isLocationValid(currentLocation)) {
                    loadParkingDetail();
                }
            } else {
                // A failed fix may mean the location service is off, so checkLocationPermission
                // can prompt the user to enable it.
                checkLocationPermission();
            }
        }
    };

    /**
     * Handed to handlePermissionResult; every grant variant records true and starts a location
     * request with the same listener.
     */
    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
            permissionGranted = true;
            LocationPermissionHelper.requestLocation(ShareParkingDetailActivity.this, locationListener);
        }

        @Override
        public void onDenied(int requestCode, String[] permissions) {
            // Stored as false rather than null so onResume checks the permission again instead of
            // asking for it again.
            permissionGranted = false;
            PermissionUtils.recordPermissionDenied(permissions);
            // The dialog's button sends the user to this app's settings page; when they come back,
            // onResume sees the grant.
            ActivityUtils.showPermissionDialog(ShareParkingDetailActivity.this,
                    getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content), "定位权限"), false, new ActionDialog.OnDialogClick() {
                        @Override
                        public void onClick(ActionDialog actionDialog) {
                            ActivityUtils.openAppSettings(ShareParkingDetailActivity.this);
                            actionDialog.dismiss();
                        }
                    });
        }

        @Override
        public void onDeniedForever(int requestCode, String[] permissions) {

        }

        @Override
        public void onResultGranted(int requestCode, String[] permissions) {
            permissionGranted = true;
            LocationPermissionHelper.requestLocation(ShareParkingDetailActivity.this, locationListener);
        }

        @Override
        public void onAllGranted() {
            permissionGranted = true;
            LocationPermissionHelper.requestLocation(ShareParkingDetailActivity.this, locationListener);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any handler or network callback touches views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_parking_detail);
        binding.titleLy.commonTitleName.setText("停车场详情");
        binding.titleLy.commonTitleBack.setOnClickListener(v -> finish());

        currentLocation = LocationPermissionHelper.getLastLocation();
        Intent intent = getIntent();
        // Both ids are read before the two requests below use them; the two requests run at the
        // same time.
        parkingId = intent.getStringExtra("parkingId");
        parkId = getIntent().getStringExtra("parkId");
        detailRepository = new ParkingRepository();
        parkingService = new CollectService();
        // The detail loads before any permission answer arrives, so its distance depends only on
        // whatever last location is cached at that moment.
        loadParkingDetail();
        checkCollectStatus();
        ActivityUtils.recordPageView(this, "staggered_time_sharing_detail");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the code passed to requestLocationPermission in onResume.
        PermissionUtils.handlePermissionResult(this, 1, permissions, grantResults, permissionCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // First resume of this instance: ask for location permission, and the supplied action
        // records the grant and starts a location request.
        if (permissionGranted == null) {
            ActivityUtils.requestLocationPermission(this, 1, () -> {
                permissionGranted = true;
                LocationPermissionHelper.requestLocation(ShareParkingDetailActivity.this, locationListener);
            });
        } else if (permissionGranted != null && !permissionGranted &&
                PermissionUtils.isPermissionGranted(this, Permissions.LOCATION)) {
            permissionGranted = true;
            LocationPermissionHelper.requestLocation(this, locationListener);
        } else if (locationPrompted != null && !locationPrompted) {
            checkLocationPermission();
        }
    }

    //检查是否收藏
    private void checkCollectStatus() {
        // Asks whether parkId is already a favorite; the response body is read as a boolean and
        // drives the icon.
        parkingService.queryCollection(1, parkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Response result = (Response) response;
                    if (result.isSuccessful()) {
                        // Unboxed directly from the body, then applied to the icon and label.
                        collected = (boolean) result.body();
                        updateCollectIcon(ShareParkingDetailActivity.this);
                    } else {
                        CommonUtils.showToast(ShareParkingDetailActivity.this,
                                ApiResultParser.parseError(result, null));
                    }
                }, throwable -> {
                    CommonUtils.showToast(ShareParkingDetailActivity.this,
                            CommonUtils.getErrorMessage((Throwable) throwable));
                });
    }

    //收藏
    public void onCollectClick(View view) {
        // A missing parkId, for example when the intent carried none, blocks both add and delete.
        if (!CommonUtils.isNotEmpty(parkId)) {
            CommonUtils.showToast(ShareParkingDetailActivity.this, "该停车场已下架或解绑");
            return;
        }

        // The current flag decides the action: true removes the favorite and false adds it.
        if (collected) {
            cancelCollect();
        } else {
            addCollect();
        }
    }

    /**
     * Static helper that reads the activity's collected flag, so it must be called after that flag
     * changes; it swaps both the icon and the label.
     */
    public static void updateCollectIcon(ShareParkingDetailActivity activity) {
        activity.binding.collectIcon.setImageResource(activity.collected ? R.mipmap.icon_park_collected : R.mipmap.icon_park_collect);
        activity.binding.collectText.setText(activity.collected ? "已收藏" : "收藏");
    }

    //取消收藏
    private void cancelCollect() {
        // The loading dialog is hidden on both the success path and the error path of this
        // request.
        ActivityUtils.showLoadingDialog(ShareParkingDetailActivity.this,
                getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading),
                false, null);
        parkingService.deleteCollection(1, parkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    Response result = (Response) apiResponse;
                    ActivityUtils.hideLoadingDialog();
                    if (result.isSuccessful()) {
                        // The flag flips only when the server accepts the change, so a failed call
                        // leaves the icon unchanged.
                        collected = !collected;
                        updateCollectIcon(ShareParkingDetailActivity.this);
                    } else {
                        CommonUtils.showToast(ShareParkingDetailActivity.this, ApiResultParser.parseError(result, null));
                    }
                }, throwable -> {
                    ActivityUtils.hideLoadingDialog();
                    CommonUtils.showToast(ShareParkingDetailActivity.this, CommonUtils.getErrorMessage((Throwable) throwable));
                });
    }

    //添加收藏
    private void addCollect() {
        ActivityUtils.showLoadingDialog(ShareParkingDetailActivity.this,
                getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading),
                false, null);
        // Same flow as cancelCollect but with the add call; on success the flag flips from false
        // to true.
        parkingService.addCollection(1, parkId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {
                    Response result = (Response) apiResponse;
                    ActivityUtils.hideLoadingDialog();
                    if (result.isSuccessful()) {
                        collected = !collected;
                        updateCollectIcon(ShareParkingDetailActivity.this);
                    } else {
                        CommonUtils.showToast(ShareParkingDetailActivity.this, ApiResultParser.parseError(result, null));
                    }
                }, throwable -> {
                    ActivityUtils.hideLoadingDialog();
                    CommonUtils.showToast(ShareParkingDetailActivity.this, CommonUtils.getErrorMessage((Throwable) throwable));
                });
    }

    public void onRouteClick(View view) {
        // Nothing happens until the detail has loaded.
        if (parkingDetail != null) {
            if (CommonUtils.isNotEmpty(parkingDetail.getLatitude()) &&
                    CommonUtils.isNotEmpty(parkingDetail.getLongitude())) {
                // Coordinates must be present and non-zero; for example, a latitude of "0" shows
                // the no-location toast instead of starting navigation.
                if (Double.parseDouble(parkingDetail.getLatitude()) == 0 ||
                        Double.parseDouble(parkingDetail.getLongitude()) == 0) {
                    CommonUtils.showToast(this, "未获取到位置信息");
                    return;
                }
                //进入导航
                ActivityUtils.openNavigation(this,
                        Double.parseDouble(parkingDetail.getLatitude()),
                        Double.parseDouble(parkingDetail.getLongitude()),
                        parkingDetail.getName());
            } else {
                CommonUtils.showToast(this, "未获取到位置信息");
            }
        }
    }

    //跳转到电话
    public void onTelClick(View view) {
        // Without a loaded detail or an owner there is no number to call.
        if (parkingDetail == null || parkingDetail.getOwner() == null) {
            return;
        }
        String mobile = parkingDetail.getOwner().getPhone();
        if (CommonUtils.isNotEmpty(mobile)) {
            // ACTION_VIEW with a tel: URI opens the dialer prefilled with the number; it does not
            // place the call itself.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + mobile));
            startActivity(intent);
        }
    }

    //获取驻车场详情
    public void loadParkingDetail() {
        // May run more than once, from onCreate and again from locationListener, and each call
        // shows its own loading dialog.
        ActivityUtils.showLoadingDialog(this,
                getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading),
                false, null);
        ActivityUtils.getRetrofit().create(ParkingApi.class).getParkingDetail(parkingId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Response result = (Response) response;
                    ActivityUtils.hideLoadingDialog();
                    if (result.isSuccessful()) {
                        // A successful response with an empty body leaves every view unchanged
                        // apart from hiding the dialog.
                        parkingDetail = (Parking) result.body();
                        if (null != parkingDetail) {
                            binding.parkingName.setText(parkingDetail.getName());
                            // The address falls back to province, city and district joined with no
                            // separator, skipping empty parts; for example, an empty address with
                            // province "A", city "B" and an empty district shows "AB".
                            binding.parkingAddress.setText(CommonUtils.isNotEmpty(parkingDetail.getAddress()) ? parkingDetail.getAddress() :
                                    (CommonUtils.isNotEmpty(parkingDetail.getProvince()) ? parkingDetail.getProvince() : "") +
                                            (CommonUtils.isNotEmpty(parkingDetail.getCity()) ? parkingDetail.getCity() : "") +
                                            (CommonUtils.isNotEmpty(parkingDetail
                                                    .getDistrict()) ? parkingDetail.getDistrict() : ""));
                            //根据当前经纬度计算距离
                            AMapLocation location = LocationPermissionHelper.getLastLocation();
                            // Distance is shown only when a last location exists and the lot has
                            // both coordinates; otherwise the distance view keeps its current
                            // text.
                            if (null != location && CommonUtils.isNotEmpty(parkingDetail.getLatitude())
                                    && CommonUtils.isNotEmpty(parkingDetail.getLongitude())) {
                                // A zero coordinate in the device location is replaced by fixed
                                // coordinates written into that location object before the
                                // distance is computed.
                                if (0 == location.getLongitude() || 0 == location.getLatitude()) {
                                    location.setLongitude(115.479646);
                                    location.setLatitude(35.234309);
                                }
                                // Builds LatLng points for the lot and the device, computes the
                                // distance between them, then formats it for display.
                                String distance = ActivityUtils.formatDistance(ActivityUtils
                                        .calculateDistance(new LatLng(Double.parseDouble(parkingDetail.getLatitude()), Double.parseDouble(parkingDetail.getLongitude())),
                                                new LatLng(location.getLatitude(), location.getLongitude())));
                                binding.parkingDistance.setText(distance);
                            }
                            //起止时间
                            binding.shareTime.setText((CommonUtils.isNotEmpty(parkingDetail.getStartTime()) && CommonUtils.isNotEmpty(parkingDetail.getEndTime())) ? String.format(getResources().getString(R.string.start_end_time), parkingDetail.getStartTime(), parkingDetail.getEndTime()) : "--");
                            // Unlike the start and end times above, which fall back to "--" unless
                            // both are present, the duration range is passed straight to
                            // formatTimeRange.
                            binding.parkingDuration.setText(TimeUtils.formatTimeRange(parkingDetail.getDurationStart(), parkingDetail.getDurationEnd()));

                            //驻车场管理人
                            ParkingOwner parkingOwner = parkingDetail.getOwner();
                            // Owner views are filled only when an owner exists; otherwise they
                            // keep their layout defaults.
                            if (parkingOwner != null) {
                                binding.ownerName.setText(parkingOwner.getName());
                                binding.ownerCompany.setText(CommonUtils.isNotEmpty(parkingOwner.getCompany()) ? parkingOwner.getCompany() : "--");
                                binding.ownerRemark.setText(parkingOwner.getRemark());

                                // The phone icon and label show only when a number exists,
                                // matching the check in onTelClick.
                                if (CommonUtils.isNotEmpty(parkingOwner.getPhone())) {
                                    binding.ownerPhoneIcon.setVisibility(View.VISIBLE);
                                    binding.ownerPhoneLabel.setVisibility(View.VISIBLE);
                                } else {
                                    binding.ownerPhoneIcon.setVisibility(View.GONE);
                                    binding.ownerPhoneLabel.setVisibility(View.GONE);
                                }
                            }
                            //驻车场图片，图片列表有数据时优先使用图片列表
                            if (CommonUtils.hasItems(parkingDetail.getPictureList())) {
                                // 图片轮播初始化
                                binding.defaultImage.setVisibility(View.GONE);
                                // A non-empty picture list takes priority and feeds the banner
                                // directly.
                                binding.banner.setVisibility(View.VISIBLE);
                                setBannerImages(ShareParkingDetailActivity.this, parkingDetail.getPictureList());
                            } else if (CommonUtils.isNotEmpty(parkingDetail.getPicture()) && !CommonUtils.hasItems(parkingDetail.getPictureList())) {
                                // Reached only with an empty list and a single picture, which is
                                // wrapped in a one-element array so the same banner setup serves
                                // both cases.
                                binding.defaultImage.setVisibility(View.GONE);
                                binding.banner.setVisibility(View.VISIBLE);
                                String[] pictures = {parkingDetail.getPicture()};
                                setBannerImages(ShareParkingDetailActivity.this, pictures);
                            } else {
                                // With no pictures, both the banner and the default image are
                                // hidden.
                                binding.defaultImage.setVisibility(View.GONE);
                                binding.banner.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // On an error response, the banner and the default image are both hidden
                        // and the parsed error is shown.
                        ActivityUtils.hideLoadingDialog();
                        // 错误情况隐藏Banner和默认图
                        binding.defaultImage.setVisibility(View.GONE);
                        binding.banner.setVisibility(View.GONE);
                        CommonUtils.showToast(ShareParkingDetailActivity.this, ApiResultParser.parseError(result, null));
                    }
                }, throwable -> {
                    // On a transport error, only the dialog and a toast change; earlier view
                    // contents stay.
                    ActivityUtils.hideLoadingDialog();
                    CommonUtils.showToast(ShareParkingDetailActivity.this, CommonUtils.getErrorMessage((Throwable) throwable));
                });
    }

    // 设置轮播图
    public static void setBannerImages(ShareParkingDetailActivity activity, String[] images) {
        // Sets the banner's fields and then calls start once every field is set; count comes from
        // the list size, so one picture gives a count of 1, and auto play is off.
        Banner banner = activity.binding.banner;
        banner.bannerStyle = 6;
        banner.setIndicatorGravity(6);
        banner.imageUrls = Arrays.asList(images);
        banner.count = banner.imageUrls.size();
        banner.autoPlay = false;
        banner.imageLoader = new ParkingBannerImageLoader(activity);
        banner.bannerListener = new ParkingBannerClickListener(activity);
        banner.start();
    }

    /**
     * Limits the enable-location dialog to one showing per activity instance.
     */
    public boolean permissionDialogShown = false;

    /**
     * A location request runs only when the service is on now and the previous check found it off;
     * for example, a first call with the service off shows the dialog and stores false, and a
     * later call after the user enables it requests location and stores true. The first call never
     * requests, because locationPrompted is still null.
     */
    public final void checkLocationPermission() {
        // 检查定位服务是否开启
        boolean isLocationServiceEnabled = ActivityUtils.isLocationServiceEnabled(this);

        if (!isLocationServiceEnabled && !permissionDialogShown) {
            // 提示打开定位设置
            new ConfirmDialog(this, R.style.Dialog, getResources().getString(R.string.location_permission_prompt), "去开启", "取消",
                    () -> ActivityUtils.openLocationSettings(ShareParkingDetailActivity.this),
                    () -> {
                    }).show();
            // Set right after showing, so later failed fixes do not stack more dialogs.
            permissionDialogShown = true;
        }

        // 检查权限并请求定位
        if (isLocationServiceEnabled && Boolean.FALSE.equals(locationPrompted) &&
                PermissionUtils.shouldRequestPermission(this, 1, Permissions.LOCATION)) {
            // Uses the same listener as the permission callbacks, so a successful fix can reload
            // the detail.
            LocationPermissionHelper.requestLocation(this, locationListener);
        }

        // 更新状态
        locationPrompted = isLocationServiceEnabled;

    }

}
