/*
 * Shows one parking lot, identified by the "parkingId" intent extra. onCreate binds the views,
 * shows a loading dialog and calls loadPark; when a "parkId" extra is present, it also requests
 * month-card data through ParkListApi. loadPark fetches a ParkInfo on an IO thread and, back on
 * the main thread, fills the name, icons, phone row, address, distance, stall counts, charge time,
 * type, price and images. It keeps that ParkInfo for the route, phone and month-card handlers.
 * Alongside, onResume requests or restarts location according to permissionGranted and
 * locationEnabled, onPause stops it, and the location listener either reloads the park or calls
 * checkLocation.
 */
package com.zaltelin.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardOrderListActivity;
import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.widget.banner.Banner;
import com.rallenex.biz_apollo.bo.MonthCardInfo;
import com.rallenex.biz_apollo.bo.ParkDetailRt;

import lib.client.model.NaviStartPoint;
import lib.client.navi.NaviSession;
import core.app.util.AppUtils;
import d.j.m.BannerClickListener;
import d.j.m.BannerPageListener;
import d.j.m.ParkListErrorListener;
import d.j.m.ParkListSuccessListener;
import d.j.m.ServiceItemClickListener;
import d.j.m.ParkDetailBackClickListener;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.format.number.util.FormatUtils;
import internal.core.data.model.MonthCardOrderInfo;
import lib.common.api.model.ParkInfo;
import common.biz.core.session.city.AppSession;
import shared.biz.apollo.repository.order.ParkListApi;
import d.q.a.f.q.ParkDetailApi;
import d.q.c.c.f.CommonUtils;
import shared.biz.location.LocationChangeListener;
import lib.core.location.LocationProvider;
import core.service.network.http.error.ErrorMessages;
import lib.core.permission.LocationPermissions;
import d.q.l.PermissionCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/*
 * 停车场详情页面
 */
public class ParkDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared with AMapLocation.getErrorCode(); a fix whose code equals 0 is treated as
     * successful by the location listener.
     */
    public static final int DEFAULT_ERROR_CODE = 0;
    /**
     * Within this class it is assigned only in onCreate, from the last known location, so the
     * listener's validity test always looks at that initial snapshot.
     */
    public AMapLocation currentLocation;
    /**
     * Null until loadPark's first successful response; onClick and onTelClick test for null, while
     * onInRoadMonthCardClick requires it to be already loaded.
     */
    public ParkInfo parkInfo;
    public ArrayList<MonthCardInfo> monthCards = new ArrayList<>(2);

    // 停车场组名称
    public TextView parkName;
    // 停车场组地址
    public TextView parkAddress;
    // 停车场组距离
    public TextView parkDistance;
    // 停车场组总车位
    public TextView stallTotalCount;
    // 停车场组剩余车位
    public TextView stallAliveCount;
    // 收费时段
    public TextView parkTime;
    // 收费类型
    public TextView parkType;
    // 收费标准
    public TextView parkPrice;
    // 停车场年月卡图标
    public TextView monthServiceIcon;
    // etc图标
    public TextView etcServiceIcon;
    // 分时共享
    public TextView shareParkIcon;
    // 停车场年月卡
    public LinearLayout monthServiceLayout;

    /**
     * Its visibility is set only when a loaded park has parkType 1; for other types it keeps the
     * layout default.
     */
    public LinearLayout inRoadMonthCardLayout;

    /**
     * Filled with the default display's metrics at the start of onCreate.
     */
    public DisplayMetrics displayMetrics = new DisplayMetrics();

    public ListView serviceList;

    public Banner detailBanner;
    public ImageView detailImage;

    /**
     * Read from the intent in onCreate and reused by the location listener to reload the same
     * park.
     */
    public String parkingId;

    /**
     * The separator and the phone row are shown together only when the park lists at least one
     * phone.
     */
    public View telLine;
    public View telLayout;

    /**
     * Boolean, so it has three states: null means permission was never asked about in this
     * instance, true means granted, false means denied; onResume picks its branch from these
     * states.
     */
    public Boolean permissionGranted;

    /**
     * Null until the first checkLocation; a false value records that location services were off,
     * so that a later checkLocation finding them on starts location again.
     */
    public Boolean locationEnabled;

    /**
     * A successful fix triggers a reload only when the location captured in onCreate was not
     * valid; a null or failed fix falls through to checkLocation, which may prompt the user to
     * turn location services on.
     */
    public LocationChangeListener locationListener = new LocationChangeListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == DEFAULT_ERROR_CODE) {
                if (!AppUtils.isLocationValid(currentLocation)) {
                    // 位置变更重新加载停车场
                    loadPark(parkingId);
                }
            } else {
                int errorCode = DEFAULT_ERROR_CODE;
                checkLocation();
            }
        }
    };

    /**
     * The three grant callbacks do the same thing: they record the grant and start location with
     * the shared listener.
     */
    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
            permissionGranted = true;
            LocationProvider.startLocation(ParkDetailActivity.this, locationListener);
        }

        @Override
        public void onPermissionsRationale(int i, String[] strings) {
        }

        @Override
        public void onPermissionsGranted(int i, String[] strings) {
            // onGranted
            permissionGranted = true;
            LocationProvider.startLocation(ParkDetailActivity.this, locationListener);
        }

        @Override
        public void onAlreadyGranted() {
            // 定位权限已经开启
            permissionGranted = true;
            LocationProvider.startLocation(ParkDetailActivity.this, locationListener);
        }

        // Records the denial and offers a dialog leading to this app's settings page; onResume
        // later notices a permission granted there through hasPermissions.
        @Override
        public void onPermissionsDenied(int i, String[] strings) {
            // User denied
            permissionGranted = false;
            CommonUtils.checkDeniedPermissions(strings);
            // 提示去设置中开启定位权限
            final Activity activity = ParkDetailActivity.this;
            // The dialog is dismissed only after the settings screen has been requested.
            AppUtils.showConfirmDialog(activity, activity.getString(R.string.need_get_permission_tip),
                    String.format(activity.getString(R.string.need_get_permission_content), "定位权限"), false,
                    new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            AppUtils.openAppSettings(ParkDetailActivity.this);
                            dialog.dismiss();
                        }
                    });
        }
    };

    // 显示banner
    public static void showBannerImages( ParkDetailActivity context, String[] imageUrls) {
        // The style is set both on the field and through updateBannerStyle, and the listeners and
        // URLs are assigned before start() so the banner begins with its full configuration; for
        // example, three URLs give count 3 with autoplay off.
        context.detailBanner.bannerStyle = 6;
        context.detailBanner.updateBannerStyle(6);
        // The assignment inside the expression stores the URL list and sets count from its size in
        // one step.
        context.detailBanner.count = (context.detailBanner.imageUrls = Arrays.asList(imageUrls)).size();
        context.detailBanner.isAutoPlay = false;
        context.detailBanner.pageListener = new BannerPageListener(context);
        context.detailBanner.clickListener = new BannerClickListener(context);
        context.detailBanner.start();
    }

    /**
     * Makes the turn-on-location dialog appear at most once per activity instance, whichever
     * button the user presses.
     */
    public boolean locationDialogShown = false;

    /**
     * Worked case: a first call with location services off shows the dialog and stores
     * locationEnabled = false; a later call with them on finds the stored false, starts location
     * if the permission check passes, and stores true.
     */
    public final void checkLocation() {
        boolean isLocEnabled = AppUtils.isLocationEnabled(this);
        // 检查定位是否打开
        if (!isLocEnabled && !locationDialogShown) {
            AgreementOverTimeDialog.OnConfirmListener confirmClickListener = new OpenLocationSettingsListener();
            AgreementOverTimeDialog.OnCancelListener closeClickListener = new CancelLocationSettingsListener();
            new AgreementOverTimeDialog(this, R.style.Dialog,
                    this.getResources().getString(R.string.enable_location_tip), "去开启", "取消",
                    confirmClickListener, closeClickListener).show();
            locationDialogShown = true;
        }
        // The null test on locationEnabled is required before unboxing; on the very first call it
        // is null, so location is not started from here.
        if (isLocEnabled && locationEnabled != null && !locationEnabled) {
            // 判断Permission
            if (CommonUtils.checkPermissions(this, 1, LocationPermissions.LOCATION)) {
                LocationProvider.startLocation(this, locationListener);
            }
        }
        // Stored last, so the next call compares against the state seen by this one.
        locationEnabled = isLocEnabled;
    }

    /**
     * Confirming opens the system location settings; cancelling does nothing, and
     * locationDialogShown stays true either way.
     */
    private class OpenLocationSettingsListener implements AgreementOverTimeDialog.OnConfirmListener {
        @Override
        public void onConfirm() {
            AppUtils.openLocationSettings(ParkDetailActivity.this);
        }
    }

    private class CancelLocationSettingsListener implements AgreementOverTimeDialog.OnCancelListener {
        @Override
        public void onCancel() {
            // 放弃跳转设置
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        setContentView(R.layout.park_detail_layout);

        RelativeLayout titleLayout = findViewById(R.id.title_layout);
        TextView titleName = titleLayout.findViewById(R.id.common_title_name);
        titleName.setText("停车场详情");
        titleLayout.findViewById(R.id.common_title_back).setOnClickListener(new ParkDetailBackClickListener(this));

        inRoadMonthCardLayout = findViewById(R.id.inroad_month_card_ll);
        shareParkIcon = findViewById(R.id.share_park_icon);
        etcServiceIcon = findViewById(R.id.etc_service_icon);
        monthServiceIcon = findViewById(R.id.month_service_icon);
        parkName = findViewById(R.id.park_name);
        parkAddress = findViewById(R.id.park_address_tv);
        parkDistance = findViewById(R.id.park_distance);
        View routeBtn = findViewById(R.id.route_btn);

        parkTime = findViewById(R.id.park_time_tv);
        parkType = findViewById(R.id.park_type_tv);
        parkPrice = findViewById(R.id.park_price);
        stallAliveCount = findViewById(R.id.park_stall_alive_count_tv);
        stallTotalCount = findViewById(R.id.park_stall_totle_count_tv);

        detailBanner = this.findViewById(R.id.detail_image_page);
        detailImage = this.findViewById(R.id.detail_image_view);

        routeBtn.setOnClickListener(this);
        monthServiceLayout = findViewById(R.id.month_service_ly);
        serviceList = monthServiceLayout.findViewById(R.id.park_service_list);
        serviceList.setOnItemClickListener(new ServiceItemClickListener(this));

        telLine = findViewById(R.id.tel_line);
        telLayout = findViewById(R.id.tel_rl);

        // This snapshot is the value the location listener later tests for validity.
        currentLocation = LocationProvider.getLastLocation();

        // loadPark's success, failure and error paths each dismiss this dialog.
        AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading), false, null);

        // Without a parking id, the activity shows a toast and finishes instead of loading
        // anything.
        parkingId = getIntent().getStringExtra("parkingId");
        if (parkingId != null) {
            loadPark(parkingId);
            // 拉取月卡信息
            String parkId = this.getIntent().getStringExtra("parkId");
            // The month-card request uses the separate "parkId" extra and is skipped when it is
            // null or empty.
            if(!TextUtils.isEmpty(parkId)){
                HashMap<String, String> params = new HashMap<>();
                // 车型
                if (CommonUtils.isNotEmpty("0,1")) {
                    // The literal is non-empty, so car_size is always sent as "0,1".
                    params.put("car_size", "0,1");
                }
                AppUtils.getApiClient().create(ParkListApi.class)
                        .query(parkId, params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ParkListSuccessListener(this), new ParkListErrorListener(this));
            }
        } else {
            CommonUtils.showToast(this, "parkID is null");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the route button registers this activity as its click listener.
        switch (v.getId()) {
            case R.id.route_btn:
                // Taps are ignored until a park has loaded, because the destination comes from
                // parkInfo.
                if (parkInfo != null) {
                    // The shared NaviSession singleton receives the current position as the start,
                    // named "我的位置", and the park as the end; its waypoints are cleared so stops
                    // from an earlier route do not carry over. The route screen opens only if
                    // checkNaviPoints accepts both points.
                    NaviStartPoint startPoint = AppUtils.toNaviPoint(LocationProvider.getLastLocation());
                    startPoint.name = "我的位置";
                    NaviSession.getInstance().start = startPoint;
                    // 设置导航终点
                    NaviStartPoint endPoint = new NaviStartPoint();
                    endPoint.name = parkInfo.getName();
                    endPoint.latLng = new NaviLatLng(parkInfo.getLatitude(), parkInfo.getLongitude());
                    NaviSession.getInstance().end = endPoint;
                    // 清空经过的导航点
                    NaviSession.getInstance().waypoints.clear();
                    if (AppUtils.checkNaviPoints(this, startPoint, endPoint)) {
                        Intent routeDriveIntent = new Intent(this, RouteDriveAllMap.class);
                        this.startActivity(routeDriveIntent);
                    }
                }
                break;
            default:
        }
    }

    /*
     * 加载停车场组详情
     */

    public void loadPark(String parkingId) {
        // Uses the park API client rather than the general one; the success consumer receives a
        // retrofit2 Response, so HTTP status failures arrive there while network failures reach
        // the second consumer.
        AppUtils.getParkApiClient().create(ParkDetailApi.class)
                .getParkDetail(parkingId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object result) throws Exception {
                        retrofit2.Response parkResponse = (retrofit2.Response) result;
                        // isSuccessful covers status codes 200 to 299; any other status hides the
                        // images and shows a message built from the response.
                        if (parkResponse.isSuccessful()) {
                            AppUtils.dismissLoadingDialog();
                            parkInfo = (ParkInfo) parkResponse.body();

                            parkName.setText(parkInfo.getName());

                            // Only a flag value of exactly 1 shows the month-card icon.
                            if (parkInfo.getMonthCardFlag() == 1) {
                                monthServiceIcon.setVisibility(View.VISIBLE);
                            } else {
                                monthServiceIcon.setVisibility(View.GONE);
                            }

                            // Comparing from the literal side means a null category simply hides
                            // the share icon.
                            if ("4".equals(parkInfo.getCategory())) {
                                shareParkIcon.setVisibility(View.VISIBLE);
                            } else {
                                shareParkIcon.setVisibility(View.GONE);
                            }

                            if(CommonUtils.hasItems(parkInfo.getServiceTypes())){
                                List<String> etcServices = Arrays.asList(parkInfo.getServiceTypes());
                                // Service types are strings, so type 3 matches only when it
                                // arrives as "3".
                                if(etcServices.contains(String.valueOf(3))){
                                    // 该停车场组支持ETC
                                    etcServiceIcon.setVisibility(View.VISIBLE);
                                }else{
                                    etcServiceIcon.setVisibility(View.GONE);
                                }
                            }else{
                                etcServiceIcon.setVisibility(View.GONE);
                            }
                            // The same month-card flag also controls the in-road month-card row,
                            // but only for parkType 1.
                            if (parkInfo.getParkType() == 1) {
                                if (parkInfo.getMonthCardFlag() == 1) {
                                    inRoadMonthCardLayout.setVisibility(View.VISIBLE);
                                } else {
                                    inRoadMonthCardLayout.setVisibility(View.GONE);
                                }
                            }

                            if(CommonUtils.hasItems(parkInfo.getPhones())){
                                telLine.setVisibility(View.VISIBLE);
                                telLayout.setVisibility(View.VISIBLE);
                            }else{
                                telLine.setVisibility(View.GONE);
                                telLayout.setVisibility(View.GONE);
                            }


                            parkAddress.setText(AppUtils.formatAddress(parkInfo));
                            // A missing extra defaults to 0, so the intent's coordinates are used
                            // only when both are non-zero; lon 116.4 with lat 0, for example,
                            // falls back to the last known location, and if that is null the
                            // distance text is left unchanged.
                            double startLon = getIntent().getDoubleExtra("lon", 0);
                            double startLat = getIntent().getDoubleExtra("lat", 0);
                            if (startLon != 0 && startLat != 0) {
                                float distance = AppUtils.calculateDistance
                                        (new LatLng(parkInfo.getLatitude(), parkInfo.getLongitude()), new LatLng(startLat, startLon));
                                parkDistance.setText(AppUtils.formatDistance(distance));
                            } else {
                                AMapLocation currentLoc = LocationProvider.getLastLocation();
                                if (currentLoc != null) {
                                    float distance = AppUtils.calculateDistance
                                            (new LatLng(parkInfo.getLatitude(), parkInfo.getLongitude()),
                                                    new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()));
                                    parkDistance.setText(AppUtils.formatDistance(distance));
                                }
                            }
                            // 获取实时信息
                            ParkDetailRt rt = parkInfo.getRealtime();
                            // Outcomes: total 120 and free 30 show both numbers, with free in the
                            // theme color; total 120 and free -1 show 120 and "未知" in gray; any
                            // negative total shows "未知" and hides the total.
                            if (rt != null) {
                                // Gray is set first as the default and replaced by the theme color
                                // only when both counts are known.
                                stallAliveCount.setTextColor(0xFFBEBEBE);
                                // 总车位和剩余车位均已知
                                if (rt.getTotalCount() >= 0 && rt.getFreeCount() >= 0) {
                                    stallTotalCount.setText(String.valueOf(rt.getTotalCount()));
                                    stallAliveCount.setText(String.valueOf(rt.getFreeCount()));
                                    stallAliveCount.setTextColor(getResources().getColor(R.color.theme_color));
                                } else if (rt.getTotalCount() >= 0 && rt.getFreeCount() < 0) {
                                    stallTotalCount.setText(String.valueOf(rt.getTotalCount()));
                                    stallAliveCount.setText("未知");
                                } else if (rt.getTotalCount() < 0 && rt.getFreeCount() < 0) {
                                    stallAliveCount.setText("未知");
                                    stallTotalCount.setVisibility(View.GONE);
                                } else {
                                    stallAliveCount.setText("未知");
                                    stallTotalCount.setVisibility(View.GONE);
                                }
                            } else {
                                stallAliveCount.setText("未知");
                                stallTotalCount.setVisibility(View.GONE);
                            }
                            // "--" stands in for both a missing charge period and a missing price.
                            String charge = "--";
                            if (CommonUtils.isNotEmpty(parkInfo.getStartTime()) && CommonUtils.isNotEmpty(parkInfo.getEndTime())) {
                                parkTime.setText(
                                        String.format(getResources().getString(R.string.start_end_time),
                                                parkInfo.getStartTime(), parkInfo.getEndTime()));
                            } else {
                                parkTime.setText(charge);
                            }
                            parkType.setText(FormatUtils.formatParkType(parkInfo.getParkType(), parkInfo.getFeeType()));
                            parkPrice.setText(CommonUtils.isNotEmpty(parkInfo.getPrice()) ? parkInfo.getPrice() : charge);

                            // A non-empty image list fills the banner; otherwise a cover image
                            // becomes a one-item banner; with neither, both views are hidden. The
                            // single detailImage is hidden on every path.
                            if (CommonUtils.hasItems(parkInfo.getImages())) {
                                // 显示图片轮播
                                detailImage.setVisibility(View.GONE);
                                detailBanner.setVisibility(View.VISIBLE);
                                showBannerImages( ParkDetailActivity.this, parkInfo.getImages());
                            } else if (CommonUtils.isNotEmpty(parkInfo.getCoverImage())
                                    && !CommonUtils.hasItems(parkInfo.getImages()))
                            {
                                detailImage.setVisibility(View.GONE);
                                detailBanner.setVisibility(View.VISIBLE);
                                String[] imageUrls = new String[]{parkInfo.getCoverImage()};
                                ParkDetailActivity.showBannerImages(ParkDetailActivity.this, imageUrls);
                            } else {
                                detailImage.setVisibility(View.GONE);
                                detailBanner.setVisibility(View.GONE);
                            }
                        } else // 加载停车场详情失败
                        {
                            // The loading dialog is dismissed here as well, so it closes whatever
                            // the response status.
                            AppUtils.dismissLoadingDialog();
                            detailImage.setVisibility(View.GONE);
                            detailBanner.setVisibility(View.GONE);
                            CommonUtils.showToast(ParkDetailActivity.this, ErrorMessages.getMessage(parkResponse, null));
                        }
                    }
                }, new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object throwable) throws Exception {
                        // Network or parsing failures end up here; the dialog is dismissed and the
                        // error is converted to text for a toast.
                        Throwable error = (Throwable) throwable;
                        AppUtils.dismissLoadingDialog();
                        String message = CommonUtils.getErrorMessage(error);
                        CommonUtils.showToast(ParkDetailActivity.this, message);
                    }
                });
    }

    /*
     * 拨打停车场电话
     */
    public void onTelClick(View view) {
        // Only the first listed phone is dialled, and only if it is non-empty.
        if (null != parkInfo && CommonUtils.hasItems(parkInfo.getPhones())) {
            String tel = parkInfo.getPhones()[0];
            if (CommonUtils.isNotEmpty(tel)) {
                // ACTION_VIEW with a tel: URI hands the number to a dialer without placing the
                // call itself.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tel)));
            }
        }
    }

    /**
     * For a logged-in user it looks up a stored month-card order by the park's region code, so
     * parkInfo must already be loaded. It opens the order list only when an order with a parking
     * id is found, and does nothing otherwise.
     */
    public void onInRoadMonthCardClick(View view) {
        // 检测用户的登录状态
        if (!AccountManager.getInstance().isLoggedIn()) {
            CommonUtils.showToast(this, "登录后才能查看路内月卡服务，请先登录！");
        } else {
            MonthCardOrderInfo orderInfo = AppSession.getInstance().findMonthCardOrder(parkInfo.getRegionCode());
            if (orderInfo != null && null != orderInfo.getParkingId()) {
                Intent intent = new Intent(this, ApolloInRoadMonthCardOrderListActivity.class);
                intent.putExtra("parking_id", orderInfo.getParkingId());
                intent.putExtra("city_code", orderInfo.cityCode);
                startActivity(intent);
            }
        }
    }

    /*
     * 跳转到月卡详情页面
     */

    public void onMoreMonthServiceClick(View view) {
        // 检测用户的登录状态
        if (!AccountManager.getInstance().isLoggedIn()) {
            CommonUtils.showToast(this, this.getResources().getString(R.string.please_login));
        } else {
            // If the park has not loaded yet, the detail screen opens without a parkingId extra.
            Intent intent = new Intent(this, MonthCardServiceDetailActivity.class);
            if (parkInfo != null) {
                intent.putExtra("parkingId", parkInfo.getParkingId());
            }
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the code used in onResume and checkLocation, so the shared
        // permissionCallback receives the outcome.
        CommonUtils.handlePermissionsResult(this, 1, permissions, grantResults, permissionCallback);
    }

    @Override
    public void onResume() {
        // Branch order matters: an unknown permission state triggers a request; a recorded denial
        // that is now granted, for example from the settings page, starts location; services
        // recorded as off lead to checkLocation; a recorded grant restarts location stopped by
        // onPause.
        super.onResume();
        // 定位权限上次状态
        if (permissionGranted == null) {
            // 不知道定位权限状态，则发起请求
            CommonUtils.requestPermissions(this, LocationPermissions.LOCATION, 1, permissionCallback);
        } else if(permissionGranted!=null && !permissionGranted && CommonUtils.hasPermissions(this, 1, LocationPermissions.LOCATION)){
            permissionGranted = true;
            LocationProvider.startLocation(this, locationListener);
        }else if(locationEnabled != null && !locationEnabled){
            // Reached only when permission is not a fresh grant and location services were last
            // seen off.
            checkLocation();
        }else if(permissionGranted){
            LocationProvider.startLocation(this, locationListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Location stops while the screen is away; onResume starts it again.
        LocationProvider.stopLocation();
    }
}
