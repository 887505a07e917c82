/*
 * Hosts the app's three-page main screen: a ViewPager shows a home layout, a parking-search layout
 * and a personal layout, and three radio buttons are kept in step with it. Location comes from a
 * permission request, made on resume and when page 0 or 1 is selected. A grant starts
 * LocationProvider, whose results reach locationListener. That listener may offer a city switch or
 * a prompt to turn on GPS, then passes the location or the failure to whichever of the first two
 * pages is current. The parking map view is driven through this activity's lifecycle, a local
 * receiver handles login and logout broadcasts, and a logged-in user may get a server notice
 * dialog at start-up.
 */
package com.zaltelin.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.zaltelin.R;
import com.zaltelin.biz.account.AccountManager;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.HomeLayout;
import com.zaltelin.ui.preferences.MeLayout;

import lib.app.config.state.AppConfigUtils;
import lib.app.config.state.AppState;
import app.parking.constant.BroadcastActions;
import core.app.util.AppUtils;
import lib.app.ui.LocationCancelListener;
import lib.app.ui.MainLogoutListener;
import lib.app.ui.MainStateReceiver;
import lib.app.ui.NoticeActionListener;
import lib.app.ui.OpenDevSettingsListener;
import lib.app.ui.OpenLocationSettingsListener;
import lib.app.ui.layout.ParkingLayout;
import lib.app.ui.layout.SwitchCityListener;
import lib.app.ui.dialog.NoticeDialog;
import core.parking.ui.widget.dialog.AgreementOverTimeDialog;
import core.parking.ui.widget.dialog.ConfirmDialog;
import lib.app.ui.map.MapController;
import internal.core.data.model.MonthCardOrderInfo;
import common.biz.core.session.city.AppSession;
import core.biz.common.base.util.CommonUtils;
import lib.core.net.model.ParkingNotice;
import common.net.api.model.response.ApiResponse;
import lib.core.net.request.ApiRequestFactory;
import lib.core.net.service.api.ParkingNoticeApi;
import lib.core.location.LocationProvider;
import lib.core.location.LocationUpdateListener;
import lib.core.permission.LocationPermissions;
import lib.core.permission.PermissionCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Map;

public class MainActivity extends BaseActivity {

    /**
     * The three pages are built once in onCreate and handed to the pager adapter directly, so the
     * same instances are reused whenever the pager instantiates a position again.
     */
    public HomeLayout homeLayout;
    public ParkingLayout parkingLayout;
    public MeLayout meLayout;

    public ViewPager viewPager;

    public RadioButton homeRadioButton;
    public RadioButton parkRadioButton;
    public RadioButton meRadioButton;

    //  是否拒绝了位置权限
    public boolean locationPermissionDenied;
    //  上次检查时是否开启了GPS
    public Boolean locationEnabled;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at zero,
     * so the first press is always treated as more than 3000 ms after the previous one.
     */
    public long lastBackPressTime;

    /**
     * Receives each location result. A valid one records adCode and may offer a one-time city
     * switch. An invalid one checks GPS, shows an enable dialog if GPS is off, and restarts
     * location when GPS has just come on. The result then goes to the current page only: page 0
     * shows it and loads nearby spots, page 1 moves its map and searches nearby, and page 2 gets
     * nothing.
     */
    public LocationUpdateListener locationListener = new LocationUpdateListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (AppUtils.isLocationValid(aMapLocation)) {
                adCode = aMapLocation.getAdCode();
                if (homeLayout != null) {
                    String locatedAdCode = aMapLocation.getAdCode();
                    //定位城市与当前城市不同时提示切换城市,只提示一次
                    if (!homeLayout.cityDialogShown) {
                        MonthCardOrderInfo currentCity = AppSession.getInstance().currentCity;
                        MonthCardOrderInfo locatedCity = AppSession.getInstance().findCityByAdCode(locatedAdCode);
                        // Cities are compared by reference, so a dialog appears only when the
                        // lookup returns a different object from currentCity; an adCode with no
                        // matching city gives null and no dialog.
                        if (locatedCity != null && locatedCity != currentCity) {
                            // The flag is set before showing, so even if show() throws below, the
                            // prompt is not offered again.
                            homeLayout.cityDialogShown = true;
                            Dialog switchCityDialog = new AgreementOverTimeDialog(homeLayout.context, R.style.Dialog,
                                    "定位到您在" + locatedCity.cityName + "，是否立即切换城市", "切换",
                                    "取消", new SwitchCityListener(homeLayout, locatedCity));
                            // Any exception from show() is printed and swallowed so the page
                            // update below still runs.
                            try {
                                switchCityDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                //定位失败时判断是否打开了gps功能
                boolean enabled = AppUtils.isGpsEnabled(MainActivity.this);
                // A new dialog is built for every failed result while GPS is off; it pairs a
                // settings shortcut with a cancel listener that receives the failed location.
                if (!enabled) {
                    AgreementOverTimeDialog enableGpsDialog = new AgreementOverTimeDialog(MainActivity.this, R.style.Dialog,
                            getResources().getString(R.string.enable_location_tip), "去开启", "取消",
                            new OpenLocationSettingsListener(MainActivity.this),
                            new LocationCancelListener(MainActivity.this, aMapLocation));
                    enableGpsDialog.show();
                }
                //GPS开关刚被打开且已有定位权限时重新启动定位
                if (enabled && !Boolean.TRUE.equals(locationEnabled)
                        && CommonUtils.hasPermissions(MainActivity.this, 1, LocationPermissions.PERMISSIONS)) {

                    // locationEnabled starts as null, so the first failed result with GPS on and
                    // permission held also restarts location; after that, location restarts only
                    // on an off-to-on change. Example: stored false, then GPS on restarts once;
                    // stored true, then GPS on does not.
                    LocationProvider.startLocation(MainActivity.this, locationListener);
                }

                // Stored only on failed results; valid results leave the previous value as it was.
                locationEnabled = enabled;
            }

            // The page index decides who consumes the result: 0 is home, 1 is parking search.
            int currentItem = viewPager.getCurrentItem();
            if (currentItem == 0) {
                if (AppUtils.isLocationValid(aMapLocation)) {
                    homeLayout.showLocation(aMapLocation);
                    homeLayout.loadNearbySpots(aMapLocation, "5");
                    homeLayout.setCurLocation(aMapLocation);
                } else {
                    // On failure, the shown and stored home location are cleared before spots are
                    // refreshed without a position.
                    homeLayout.showLocation(null);
                    homeLayout.setCurLocation(null);
                    homeLayout.refreshParkingSpots();
                }
            } else if (currentItem == 1) {
                if (AppUtils.isLocationValid(aMapLocation)) {
                    parkingLayout.onLocationSuccess(aMapLocation);
                    // The parking page receives the position as a LatLng plus the POI name and
                    // city code, then searches around the same coordinates before hiding its
                    // locating indicator.
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(),
                            aMapLocation.getLongitude());
                    parkingLayout.setLocation(latLng);
                    parkingLayout.setAddress(aMapLocation.getPoiName());
                    parkingLayout.setCityCode(aMapLocation.getCityCode());
                    parkingLayout.searchNearby(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    parkingLayout.hideLocating();
                } else {
                    parkingLayout.clearLocation();
                    parkingLayout.showLocationFailed();
                }
            }
        }
    };

    /**
     * Keeps the tabs in step with swipes and asks for location permission when page 0 or 1 is
     * entered; the grant callback starts location, so selecting either page brings a new result.
     * Page 2 only updates the tabs.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    homeLayout.showLocating();
                    // Request code 1 matches the code given to handlePermissionsResult, so the
                    // outcome comes back to permissionCallback.
                    CommonUtils.requestPermissions(MainActivity.this, LocationPermissions.PERMISSIONS, 1, permissionCallback);
                    selectHomeTab();
                    break;
                case 1:
                    CommonUtils.requestPermissions(MainActivity.this, LocationPermissions.PERMISSIONS, 1, permissionCallback);
                    parkRadioButton.setChecked(true);
                    homeRadioButton.setChecked(false);
                    meRadioButton.setChecked(false);
                    break;
                case 2:
                    parkRadioButton.setChecked(false);
                    homeRadioButton.setChecked(false);
                    meRadioButton.setChecked(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    };

    /**
     * Serves the three prebuilt layouts by position. Views are added to and removed from
     * viewPager, which is the container the pager passes in.
     */
    public PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_UNCHANGED keeps the pager from rebuilding pages on a data change, since the
            // page set is fixed.
            return POSITION_UNCHANGED;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Any position other than 0 or 1 maps to the me layout; getCount limits positions to 0
            // through 2.
            if (position == 0) {
                viewPager.removeView(homeLayout);
            } else if (position == 1) {
                viewPager.removeView(parkingLayout);
            } else {
                viewPager.removeView(meLayout);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (position == 0) {
                viewPager.addView(homeLayout);
                return homeLayout;
            } else if (position == 1) {
                viewPager.addView(parkingLayout);
                return parkingLayout;
            } else {
                viewPager.addView(meLayout);
                return meLayout;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    };

    public HomeLayout.HomeLayoutCallBack homeLayoutCallback = new MainActivity$HomeCallBack(this);

    /**
     * The parking page asks for location through the same permission path, so a grant starts
     * location and the result arrives in locationListener.
     */
    public ParkingLayout.ParkingLayoutCallBack parkingLayoutCallback = new ParkingLayout.ParkingLayoutCallBack() {
        @Override
        public void onRequestLocation() {
            CommonUtils.requestPermissions(MainActivity.this, LocationPermissions.PERMISSIONS, 1, permissionCallback);
        }
    };

    /**
     * Each grant path starts location with the application context and clears the denied flag.
     * Both denial paths set the flag and show the current page's no-location state; a permanent
     * denial also records the permissions and offers a shortcut to the app's permission settings.
     */
    public PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onAllGranted() {
            LocationProvider.startLocation(getApplicationContext(), locationListener);
            locationPermissionDenied = false;

        }

        @Override
        public void onGranted(int requestCode, String[] permission) {
            LocationProvider.startLocation(getApplicationContext(), locationListener);
            locationPermissionDenied = false;
        }

        @Override
        public void onAlreadyGranted() {
            LocationProvider.startLocation(getApplicationContext(), locationListener);
            locationPermissionDenied = false;
        }

        @Override
        public void onDenied(int requestCode, String[] permission) {
            // Setting the flag stops onResume from asking again until a later grant clears it.
            locationPermissionDenied = true;

            if (viewPager.getCurrentItem() == 0) {
                homeLayout.showLocation(null);
                homeLayout.setCurLocation(null);
                homeLayout.refreshParkingSpots();
            } else if (viewPager.getCurrentItem() == 1) {
                parkingLayout.clearLocation();
                parkingLayout.showLocationFailed();
            }
        }

        @Override
        public void onDeniedForever(int requestCode, String[] permission) {
            locationPermissionDenied = true;

            if (viewPager.getCurrentItem() == 0) {
                homeLayout.showLocation(null);
                homeLayout.setCurLocation(null);
                homeLayout.refreshParkingSpots();
            } else if (viewPager.getCurrentItem() == 1) {
                parkingLayout.clearLocation();
                parkingLayout.showLocationFailed();
            }

            CommonUtils.recordDeniedPermissions(permission);

            AppUtils.showConfirmDialog(MainActivity.this, getString(R.string.need_get_permission_tip), String.format(getString(R.string.need_get_permission_content), "定位权限"), false, new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(ConfirmDialog dialog) {
                    AppUtils.openPermissionSettings(MainActivity.this);
                    dialog.dismiss();
                }
            });
        }
    };

    /**
     * The login and logout receiver is set to null once unregistered, so onDestroy and the
     * back-press exit path do not unregister it twice.
     */
    public BroadcastReceiver stateReceiver;

    /**
     * Holds the latest notice dialog so that a newer notice can dismiss one that is still showing.
     */
    public NoticeDialog spotDialog;

    /**
     * Area code from the most recent valid location result; null until one arrives.
     */
    public String adCode;

    /**
     * Home map tracking is stopped here only when AppConfigUtils.appModel is 0.
     */
    @Override
    public void onForbidden() {
        if (AppConfigUtils.appModel == 0) {
            homeLayout.stopMapTracking();
        }
    }

    /**
     * Fallback for the settings lookup in onCreate: when the setting is absent, the developer
     * option counts as off.
     */
    public static final int defaultFlag = 0;

    public final void selectHomeTab() {
        homeRadioButton.setChecked(true);
        parkRadioButton.setChecked(false);
        meRadioButton.setChecked(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 returns a plate selection. The extras update the home map controller,
        // with plate colour 1 when the extra is absent, and then the plate view and plate list
        // reload. Other results, or a missing controller or intent, are ignored.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK && homeLayout != null) {
                MapController mapController = homeLayout.mapController;
                if (mapController != null && data != null) {
                    mapController.carLicenses = data.getStringExtra("carLicenses");
                    mapController.plateColor = data.getIntExtra("plate_color", 1);
                    mapController.plateChanged = true;
                    mapController.updatePlateView();
                    mapController.loadPlates();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Global flags that mark the main screen as live; onDestroy sets mainDestroyed back to
        // true.
        AppUtils.mainStarted = true;
        AppUtils.mainDestroyed = false;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //开发者选项中开启了“不保留活动”时提示用户去关闭
        boolean isNeverFinishActivitys =
                Settings.Global.getInt(getContentResolver(),
                Settings.Global.ALWAYS_FINISH_ACTIVITIES, defaultFlag) == 1;
        if (isNeverFinishActivitys) {
            AgreementOverTimeDialog overTimeDialog = new AgreementOverTimeDialog(this, R.style.Dialog, "因为您已开启“不保留活动”,导致易停车部分功能无法正常使用." +
                    "我们建议您点击左下方“设置”按钮,在“开发人员选项”中关闭“不保留活动”功能",
                    "设置", "取消",
                    new OpenDevSettingsListener(this));
            // The dialog is skipped if the activity is already finishing, because a dialog cannot
            // be attached to a finishing activity's window.
            if (!isFinishing()) {
                overTimeDialog.show();
            }
        }

        homeRadioButton = (RadioButton) findViewById(R.id.home_radio_btn);
        parkRadioButton = (RadioButton) findViewById(R.id.park_radio_btn);
        meRadioButton = (RadioButton) findViewById(R.id.me_radio_btn);


        // The layouts must exist before the adapter is set, because instantiateItem adds these
        // same instances once the pager lays out its pages.
        homeLayout = new HomeLayout(this, null);
        parkingLayout = new ParkingLayout(this);
        meLayout = new MeLayout(this, null);

        meLayout.setLogoutListener(new MainLogoutListener(this));

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        selectHomeTab();

        // The home layout registers its own receiver here; onDestroy unregisters it through the
        // actionReceiver field.
        homeLayout.registerReceiver();
        homeLayout.setHomeLayoutCallBack(homeLayoutCallback);

        // The parking map view gets onCreate with the saved state before the onResume, onPause,
        // onSaveInstanceState and onDestroy calls made later in this class.
        parkingLayout.onCreate(savedInstanceState);
        parkingLayout.setParkingLayoutCallBack(parkingLayoutCallback);

        AppUtils.handleLaunchIntent(getIntent(), getApplicationContext());

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        stateReceiver = new MainStateReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_LOGIN);
        intentFilter.addAction(BroadcastActions.ACTION_LOGOUT);
        broadcastManager.registerReceiver(stateReceiver, intentFilter);

        // The notice fetch starts once the layouts exist; it returns at once for a logged-out
        // user.
        fetchParkingNotice();

        AppState.getInstance().launching = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.mainDestroyed = true;
        if (homeLayout.actionReceiver != null) {
            LocalBroadcastManager.getInstance(homeLayout.context).unregisterReceiver(homeLayout.actionReceiver);
            homeLayout.actionReceiver = null;
        }

        // Ends the parking map view's lifecycle together with the activity's.
        parkingLayout.mapView.onDestroy();

        if(stateReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }

    }

    /**
     * Tab click: moves to page 0 and refreshes the home car identity and services; map tracking
     * restarts only for a logged-in user.
     */
    public void onHomeClick(View view) {
        viewPager.setCurrentItem(0);
        selectHomeTab();

        if (AccountManager.getInstance().isLoggedIn()) {
            homeLayout.startMapTracking();
        }

        homeLayout.updateCarIdentity();
        homeLayout.loadServices();
    }

    public void onSearchParkingSpot(View view) {
        viewPager.setCurrentItem(1);
        homeRadioButton.setChecked(false);
        parkRadioButton.setChecked(true);
        meRadioButton.setChecked(false);
    }

    public void onMeClick(View view) {
        viewPager.setCurrentItem(2);
        homeRadioButton.setChecked(false);
        parkRadioButton.setChecked(false);
        meRadioButton.setChecked(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: presses at 10000 and 12000 ms are 2000 ms apart, not over 3000, so the
                // second press exits; a press at 14000 ms after one at 10000 only shows the toast
                // again.
                boolean result = System.currentTimeMillis() - lastBackPressTime > 3000;
                if (result) {
                    CommonUtils.showToast(this, "再按一次，退出程序");
                    lastBackPressTime = System.currentTimeMillis();
                    // Consuming the event stops the first press from closing the activity.
                    return true;
                } else {
                    // Before exit, shared state is released in order: cache, pending toast,
                    // network receiver, exit helper, then the login receiver, which is set to null
                    // so onDestroy skips it.
                    lib.app.cache.CacheManager.getInstance().clear();
                    CommonUtils.cancelToast();
                    AccountManager.getInstance().unregisterNetworkReceiver();
                    lib.support.tools.exit.AppExitHelper.release(getApplicationContext());
                    if(stateReceiver != null){
                        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
                        stateReceiver =null;
                    }

                    lib.support.tools.exit.AppExitHelper.exitApp(this);
                }

                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        parkingLayout.mapView.onPause();
        // Location updates stop on every pause; onResume asks for permission again, and the grant
        // callback restarts them.
        LocationProvider.stopLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results use request code 1, which matches every request made in this activity, so each
        // outcome reaches permissionCallback.
        CommonUtils.handlePermissionsResult(this, 1 , permissions, grantResults, permissionCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        homeLayout.binding.focusView.requestFocus();

        if (AccountManager.getInstance().isLoggedIn()) {
            //登录后首次进入时加载车牌
            if (!homeLayout.platesLoaded) {
                // platesLoaded stops plates reloading on every resume; it is set even when there
                // is no map controller yet.
                MapController mapController = homeLayout.mapController;
                if (mapController != null) {
                    mapController.loadPlates();
                }
                homeLayout.platesLoaded = true;
            }
            homeLayout.startMapTracking();
        } else {
            homeLayout.stopMapTracking();
        }

        homeLayout.updateCarIdentity();
        homeLayout.loadServices();

        meLayout.updateLoginView();

        parkingLayout.mapView.onResume();

        // Location is requested only on pages 0 and 1, and only while no denial is recorded, so a
        // refused permission is not asked for again on each resume.
        if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1) {
            if (!locationPermissionDenied) {
                homeLayout.showLocating();
                CommonUtils.requestPermissions(this, LocationPermissions.PERMISSIONS, 1, permissionCallback);
            }
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        homeLayout.onDestroy();
        // The parking map view saves its state into the same bundle it later reads in onCreate.
        parkingLayout.mapView.onSaveInstanceState(outState);
    }

    /**
     * Only logged-in users fetch the notice. The request is queued asynchronously, and the
     * callback shows a dialog when the notice says to show one.
     */
    public final void fetchParkingNotice() {
        // 未登录不去获取
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }

        Callback<ApiResponse> callback = new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    // Login is checked again because the user may have logged out while the
                    // request was in flight.
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        return;
                    }

                    ApiResponse apiResponse = response.body();
                    apiResponse.prepare();

                    // Responses that fail validation, or whose parsed code is not 0, are dropped
                    // without any message.
                    if (!ApiRequestFactory.isValid(apiResponse)) {
                        return;
                    }

                    Map entity = ApiRequestFactory.parseData(apiResponse);

                    if (ApiResponse.getCode(entity) != 0) {
                        return;
                    }

                    ParkingNotice notice =
                            (ParkingNotice) apiResponse.toBean(entity, ParkingNotice.class);
                    if (notice.isShow()) {
                        String msg = notice.getMessage();
                        // A notice dialog that is still open is dismissed first, so only the
                        // newest notice is visible.
                        if (spotDialog != null && spotDialog.isShowing()) {
                            spotDialog.dismiss();
                        }
                        spotDialog = new NoticeDialog(MainActivity.this,
                                new NoticeActionListener(MainActivity.this, msg));
                        if (!isFinishing()) {
                            spotDialog.show();
                        }
                    }
                }
            }

            // Network failures are ignored, with no retry and no message.
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

            }
        };

        CommonUtils.getApiClient().create(ParkingNoticeApi.class)
                .fetchParkingNotice(ApiRequestFactory.create(null))
                .enqueue(callback);
    }

    @Override
    public boolean isCloseable(){
        return false;
    }

}
