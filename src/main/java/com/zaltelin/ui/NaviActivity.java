/*
 * Runs turn-by-turn driving navigation with the AMap navigation SDK. onCreate sets up the
 * navigation view and registers this activity as listener on the shared AMapNavi instance. It also
 * copies the start, the end and the valid waypoints out of the NaviSession singleton, so that
 * session must hold a start and an end before the activity is created. Route calculation begins
 * only when the SDK reports onInitNaviSuccess, and a successful calculation starts navigation.
 * Location callbacks keep lastLocation, which NaviSettingDialog uses as the new start when the
 * user picks another strategy. onDestroy stops and destroys the navigator and resets the session
 * for the next trip.
 */
package com.zaltelin.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import lib.client.model.NaviStartPoint;
import lib.client.navi.NaviConfig;
import lib.client.navi.NaviSession;
import lib.client.ui.dialog.RerouteDialog;
import core.app.util.AppUtils;
import common.base.core.widget.util.CommonUtils;
import lib.common.location.LocationHelper;
import common.parking.route.RouteSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NaviActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {
    public AMapNaviView naviView;
    public NaviSettingDialog settingDialog;
    public RerouteDialog rerouteDialog;
    public ExitConfirmDialog exitDialog;
    public AMapNavi navi;

    /**
     * These three lists are the arguments to every calculateDriveRoute call. startPoints holds at
     * most one point: it gets one in onCreate, and each recalculation clears it and adds one point
     * or none.
     */
    public final List<NaviLatLng> startPoints = new ArrayList<>();
    public final List<NaviLatLng> endPoints = new ArrayList<>();
    public final List<NaviLatLng> wayPoints = new ArrayList<>();
    public Bitmap startPointBitmap;
    public Bitmap endPointBitmap;
    public Bitmap wayPointBitmap;
    /**
     * carBitmap and altCarBitmap are both decoded from the same drawable resource and are swapped
     * by onScanViewButtonClick.
     */
    public Bitmap carBitmap;
    public Bitmap altCarBitmap;
    /**
     * 0 means altCarBitmap is the car icon shown, which is the one set in onCreate; 1 means
     * carBitmap is shown.
     */
    public int carIconIndex = 0;

    /**
     * This is the most recent non-null fix from onLocationChange, or null before the first fix.
     * Recalculation prefers it as the new start point.
     */
    public AMapNaviLocation lastLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_navi);

        Drawable drawable1 = getResources().getDrawable(R.drawable.start_icon);
        Drawable drawable2 = getResources().getDrawable(R.drawable.end_icon);
        Drawable drawable3 = getResources().getDrawable(R.drawable.pass_point_icon);
        Drawable drawable4 = getResources().getDrawable(R.drawable.ufo_northup);
        Drawable drawable5 = getResources().getDrawable(R.drawable.ufo_northup);
        // Each cast assumes the resource decodes to a BitmapDrawable; any other drawable type
        // would throw ClassCastException here.
        startPointBitmap = ((BitmapDrawable) drawable1).getBitmap();
        endPointBitmap = ((BitmapDrawable) drawable2).getBitmap();
        wayPointBitmap = ((BitmapDrawable) drawable3).getBitmap();
        carBitmap = ((BitmapDrawable) drawable4).getBitmap();
        altCarBitmap = ((BitmapDrawable) drawable5).getBitmap();

        naviView = findViewById(R.id.navi_view);
        // The view's lifecycle is forwarded from this activity's onCreate, onResume, onPause and
        // onDestroy, starting with this call.
        naviView.onCreate(savedInstanceState);
        AMapNaviViewOptions viewOptions = naviView.getViewOptions();
        // The view's own setting menu is off, and strategy choice goes through NaviSettingDialog,
        // shown from onNaviSetting.
        viewOptions.setSettingMenuEnabled(Boolean.valueOf(false));
        viewOptions.setScreenAlwaysBright(true);
        viewOptions.setStartPointBitmap(startPointBitmap);
        viewOptions.setEndPointBitmap(endPointBitmap);
        viewOptions.setWayPointBitmap(wayPointBitmap);
        // The first car icon is altCarBitmap, which matches the initial carIconIndex of 0.
        viewOptions.setCarBitmap(altCarBitmap);
        viewOptions.setTilt(0);
        naviView.setViewOptions(viewOptions);
        naviView.setAMapNaviViewListener(this);

        try {
            // The privacy show and agree flags are set before the navigator instance is requested.
            // If any call in this block throws, the exception is only printed and navi keeps
            // whatever value it had.
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);

            navi = AMapNavi.getInstance(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registering the listener is what routes onInitNaviSuccess here, and that callback starts
        // the first route calculation.
        navi.addAMapNaviListener(this);
        navi.setUseInnerVoice(true, true);
        navi.startSpeak();
        NaviSession session = NaviSession.getInstance();
        NaviStartPoint start = session.start;
        NaviStartPoint end = session.end;
        // start.latLng and end.latLng are read without a null check, so session.start and
        // session.end must be set.
        startPoints.add(start.latLng);
        endPoints.add(end.latLng);
        // The waypoints are filtered through AppUtils.isValidPoint, so wayPoints can be shorter
        // than session.waypoints. For example, three session waypoints with one invalid give two
        // entries.
        NaviStartPoint[] points = session.waypoints.toArray(new NaviStartPoint[0]);
        // This only throws if the NaviConfig singleton is null; its value is not used.
        Objects.requireNonNull(NaviConfig.getInstance());
        for (int i = 0; i < points.length; i++) {
            if (AppUtils.isValidPoint(points[i].latLng)) {
                wayPoints.add(points[i].latLng);
            }
        }
        // All three dialogs are built once here and reused on every show; finish() may drop them
        // afterwards.
        settingDialog = new NaviSettingDialog(this, R.style.Dialog);
        exitDialog = new ExitConfirmDialog(this, R.style.Dialog);
        rerouteDialog = new RerouteDialog(this, R.style.Dialog);
        // The message view only exists once the dialog has been created; until then the text is stored
        TextView messageView = rerouteDialog.messageView;
        if (messageView != null) {
            messageView.setText(R.string.reroute);
        } else {
            rerouteDialog.message = rerouteDialog.context.getResources().getString(R.string.reroute);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        navi.stopGPS();
        navi.stopNavi();
        navi.stopSpeak();
        navi.destroy();
        NaviSession.getInstance().release();
        NaviSession session = NaviSession.getInstance();
        session.start = new NaviStartPoint();
        session.end = new NaviStartPoint();
        NaviSession.getInstance().routePoints.clear();
    }

    @Override
    public void finish() {
        if (settingDialog != null) {
            if (settingDialog.isShowing()) {
                settingDialog.dismiss();
                settingDialog = null;
            }
        }
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
                exitDialog = null;
            }
        }
        if (rerouteDialog != null && rerouteDialog.isShowing()) {
            rerouteDialog.dismiss();
            rerouteDialog = null;
        }
        super.finish();
    }

    @Override
    public void onInitNaviFailure() {
        CommonUtils.showToast(this, R.string.init_navi_failed);
    }

    @Override
    public void onInitNaviSuccess() {
        // The first calculation takes its strategy from RouteSettings. Later strategy changes from
        // NaviSettingDialog are written to NaviConfig and passed straight to calculateDriveRoute.
        int routeStrategy = RouteSettings.getInstance().strategy;
        System.out.println("onInitNaviSuccess() routeStrategy = " + routeStrategy);
        // The result arrives in onCalculateRouteSuccess(int[]) or onCalculateRouteFailure(int) on
        // this listener.
        navi.calculateDriveRoute(startPoints, endPoints, wayPoints, routeStrategy);
    }

    @Override
    public void onStartNavi(int i) {
        System.out.print(i);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        rerouteDialog.hide();
        int routeId = getIntent().getIntExtra("routeId", -1);
        if (routeId != -1) {
            navi.selectRouteId(routeId);
        }
        navi.startNavi(1);
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        rerouteDialog.hide();
        CommonUtils.showToast(this, R.string.system_no_found_suit_route);
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        if (aMapNaviLocation != null) {
            lastLocation = aMapNaviLocation;
        }
    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
        // Arrival closes activities through the BaseActivity helper finishCloseableActivities, not
        // only this one.
        finishCloseableActivities();
    }

    @Override
    public void onArrivedWayPoint(int wayPointIndex) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onBackPressed() {
        exitDialog.show();
    }

    @Override
    public void onNaviSetting() {
        settingDialog.show();
    }

    @Override
    public void onNaviCancel() {
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        // Returning true marks the back click as handled here after the exit dialog is shown.
        exitDialog.show();
        return true;
    }

    @Override
    public void onNaviMapMode(int i) {
        System.out.print("");
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
        // Starting at 0, the first tap sets 1 and shows carBitmap, and the next tap returns to 0
        // and altCarBitmap. Any other index leaves the icon unchanged. The change takes effect
        // only when setViewOptions is called below.
        AMapNaviViewOptions viewOptions = naviView.getViewOptions();
        // Toggles between the two car icons
        if (carIconIndex == 1) {
            carIconIndex = 0;
            viewOptions.setCarBitmap(altCarBitmap);
        } else {
            if (carIconIndex == 0) {
                carIconIndex = 1;
                viewOptions.setCarBitmap(carBitmap);
            }
        }
        naviView.setViewOptions(viewOptions);
    }

    @Override
    public void onLockMap(boolean b) {
        System.out.print(b);
    }

    @Override
    public void onNaviViewLoaded() {
        Log.d("navi", "导航页面加载成功");
        Log.d("navi", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }

    @Override
    public void onMapTypeChanged(int i) {
    }

    @Override
    public void onNaviViewShowMode(int i) {
    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    /**
     * The dialog is an inner class so it can reach the activity's point lists, navigator and
     * reroute dialog. Its radio buttons mirror NaviConfig.routeStrategy, and the clickable targets
     * are the surrounding row layouts.
     */
    public class NaviSettingDialog extends Dialog {

        public RelativeLayout avoidCongestionLayout;
        public RadioButton avoidCongestionRadio;
        public RelativeLayout shortestDistanceLayout;
        public RadioButton shortestDistanceRadio;
        public RelativeLayout fastestTimeLayout;
        public RadioButton fastestTimeRadio;
        public RelativeLayout noExpressWaysLayout;
        public RadioButton noExpressWaysRadio;

        public NaviSettingDialog(Context context, int theme) {
            super(context, theme);
            setCanceledOnTouchOutside(true);
        }

        /**
         * Each row maps to a strategy code: avoid congestion 4, shortest distance 2, fastest time
         * 1, no express ways 3. A click saves the code in NaviConfig, starts a recalculation,
         * updates the radios and then dismisses the dialog. An unknown view id only dismisses.
         */
        public View.OnClickListener optionClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NaviConfig config = NaviConfig.getInstance();
                switch (view.getId()) {
                    case R.id.avoid_congestion_layout:
                        config.routeStrategy = 4;
                        recalculateRoute(NaviSettingDialog.this, 4);
                        selectRouteStrategy(4);
                        break;
                    case R.id.shortest_distance_layout:
                        config.routeStrategy = 2;
                        recalculateRoute(NaviSettingDialog.this, 2);
                        selectRouteStrategy(2);
                        break;
                    case R.id.fastest_time_layout:
                        config.routeStrategy = 1;
                        recalculateRoute(NaviSettingDialog.this, 1);
                        selectRouteStrategy(1);
                        break;
                    case R.id.no_express_ways_layout:
                        config.routeStrategy = 3;
                        recalculateRoute(NaviSettingDialog.this, 3);
                        selectRouteStrategy(3);
                        break;
                }
                dismiss();
            }
        };

        // Plans the route again from the current position, falling back to the last known location
        public static void recalculateRoute(final NaviSettingDialog dialog, final int routeStrategy) {
            // The order is: clear the old start, stop the running navigation and show the reroute
            // dialog, then choose a new start. The lastLocation coordinate is copied into a new
            // NaviLatLng. If neither lastLocation nor the client's last known location exists, the
            // dialog is dismissed, navigation stays stopped and startPoints stays empty. For
            // example, with lastLocation null and no location client, no route is calculated.
            dialog.getActivity().startPoints.clear();
            dialog.getActivity().navi.stopNavi();
            dialog.getActivity().rerouteDialog.show();


            AMapLocationClient client = LocationHelper.getInstance().locationClient;
            AMapLocation location = client != null ? client.getLastKnownLocation() : null;

            NaviActivity activity = dialog.getActivity();
            AMapNaviLocation lastLocation = activity.lastLocation;
            if (lastLocation != null) {
                NaviLatLng naviLatLng = lastLocation.getCoord();
                activity.startPoints.add(new NaviLatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
                activity.navi.calculateDriveRoute(activity.startPoints, activity.endPoints, activity.wayPoints, routeStrategy);
            } else if (location != null) {
                activity.startPoints.add(new NaviLatLng(location.getLatitude(), location.getLongitude()));
                activity.navi.calculateDriveRoute(activity.startPoints, activity.endPoints, activity.wayPoints, routeStrategy);
            } else {
                activity.rerouteDialog.dismiss();
            }
        }

        /**
         * This saves the code in NaviConfig and checks exactly one of the four radios. A code
         * other than 1 to 4 changes nothing. The radio fields are set only in onCreate, so this
         * must run after the dialog has been created.
         */
        public final void selectRouteStrategy(int routeStrategy) {
            switch (routeStrategy) {
                case 4:
                    NaviConfig.getInstance().routeStrategy = routeStrategy;
                    avoidCongestionRadio.setChecked(true);
                    shortestDistanceRadio.setChecked(false);
                    fastestTimeRadio.setChecked(false);
                    noExpressWaysRadio.setChecked(false);
                    break;
                case 2:
                    NaviConfig.getInstance().routeStrategy = routeStrategy;
                    avoidCongestionRadio.setChecked(false);
                    shortestDistanceRadio.setChecked(true);
                    fastestTimeRadio.setChecked(false);
                    noExpressWaysRadio.setChecked(false);
                    break;
                case 1:
                    NaviConfig.getInstance().routeStrategy = routeStrategy;
                    avoidCongestionRadio.setChecked(false);
                    shortestDistanceRadio.setChecked(false);
                    fastestTimeRadio.setChecked(true);
                    noExpressWaysRadio.setChecked(false);
                    break;
                case 3:
                    NaviConfig.getInstance().routeStrategy = routeStrategy;
                    avoidCongestionRadio.setChecked(false);
                    shortestDistanceRadio.setChecked(false);
                    fastestTimeRadio.setChecked(false);
                    noExpressWaysRadio.setChecked(true);
                    break;
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The dialog's onCreate binds the four rows to the shared listener and looks up the
            // radios. The last step restores the selection from NaviConfig, so reopening the
            // dialog shows the latest choice.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.navi_setting_menu_dialog);
            avoidCongestionLayout = findViewById(R.id.avoid_congestion_layout);
            avoidCongestionLayout.setOnClickListener(optionClickListener);

            shortestDistanceLayout = findViewById(R.id.shortest_distance_layout);
            shortestDistanceLayout.setOnClickListener(optionClickListener);


            fastestTimeLayout = findViewById(R.id.fastest_time_layout);
            fastestTimeLayout.setOnClickListener(optionClickListener);


            noExpressWaysLayout = findViewById(R.id.no_express_ways_layout);
            noExpressWaysLayout.setOnClickListener(optionClickListener);

            avoidCongestionRadio = findViewById(R.id.avoid_congestion_radio_btn);
            shortestDistanceRadio = findViewById(R.id.shortest_distance_radio_btn);
            fastestTimeRadio = findViewById(R.id.fastest_time_radio_btn);
            noExpressWaysRadio = findViewById(R.id.no_express_ways_radio_btn);

            selectRouteStrategy(NaviConfig.getInstance().routeStrategy);
        }

        private NaviActivity getActivity() {
            return NaviActivity.this;
        }
    }

    /**
     * This dialog confirms leaving navigation. Confirming closes both the RouteDriveAllMap and
     * NaviActivity screens; cancelling only closes the dialog.
     */
    public class ExitConfirmDialog extends Dialog {

        public Context context;

        public ExitConfirmDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dual_button_msg_dialog);
            TextView title = (TextView) findViewById(R.id.dual_button_msg_title);
            title.setText("提示");
            TextView desc1 = (TextView) findViewById(R.id.dual_button_msg_description1);
            // The description gets new wrap-content params aligned to the parent's left edge,
            // which replace the ones from the layout file.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // A 15dp left margin is converted to pixels for this screen. For example, a density of
            // 2.0 gives 30px.
            int scaledDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
            params.setMargins(scaledDp, 0, 0, 0);
            desc1.setLayoutParams(params);
            desc1.setText(getResources().getString(R.string.stopdriveguide));
            AppUtils.applyTextStyle(context, desc1);
            Button exitButton = (Button) findViewById(R.id.dual_button_msg_updateBtn);
            exitButton.setText("确定");
            Button cancelButton = (Button) findViewById(R.id.dual_button_msg_cancelBtn);
            cancelButton.setText("取消");
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the activities are finished, so its window
                    // closes first.
                    dismiss();
                    finishActivitiesOfClasses(RouteDriveAllMap.class, NaviActivity.class);
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
