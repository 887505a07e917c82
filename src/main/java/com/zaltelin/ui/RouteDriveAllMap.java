/*
 * Shows calculated driving routes on an AMap map before navigation starts and lets the user pick
 * one. onCreate finds the tab views, gets the AMapNavi navigator, loads the marker and line
 * textures and calls calculateRoute. The result arrives asynchronously in naviListener, which
 * caches paths in the session-shared naviPaths map, builds RouteOverLay objects in routeOverlays
 * and, in multi-route mode, fills routeList for the horizontal list. updateRouteOverlays,
 * refreshRouteInfo, updateRouteTabColors and the camera methods then redraw from that shared
 * state, keyed by routeStrategy or by selectedIndex depending on multiRouteEnabled. onNaviClick
 * destroys the navigator and hands the chosen route id to NaviActivity, so calculateRoute swaps in
 * the live navigator before routing again.
 */
package com.zaltelin.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseMapActivity;

import common.base.core.widget.util.CommonUtils;
import common.parking.map.listener.RouteListener;
import lib.client.navi.NaviSession;
import common.parking.route.RouteSettings;
import common.parking.ui.RouteListUpdater;
import common.parking.ui.RouteSelectListener;
import common.parking.ui.adapter.RouteOptionAdapter;
import core.app.util.AppUtils;
import core.support.view.helper.MapBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开车全览地图
 */
public class RouteDriveAllMap extends BaseMapActivity implements RouteListener {

    public TextView startPosNameText;

    public TextView allRouteDistanceText; // 总距离
    public TextView endPosNameText;

    public TextView allRouteTimeText;    // 总时间
    public LinearLayout avoidCongestionLayout; // 避免拥堵layout
    public LinearLayout shortestDistanceLayout; // 距离最短layout
    public LinearLayout fastestTimeLayout; // 时间最快layout
    public LinearLayout noExpressWaysLayout; // 不走高速layout

    public View avoidCongestionLine; // 避免拥堵 线
    public View shortestDistanceLine; // 距离最短 线
    public View fastestTimeLine; // 时间最快 线
    public View noExpressWaysLine; // 不走高速 线


    public TextView noExpressWaysText;

    public TextView avoidCongestionText;
    public TextView shortestDistanceText;
    public TextView fastestTimeText;
    // 算路策略
    public int routeStrategy;

    public Bitmap startPointBitmap;
    public Bitmap endPointBitmap;
    public Bitmap wayPointBitmap;

    // 普通路线颜色 选中
    public Bitmap normalRouteBitmap;

    // 避免拥堵的普通 路线颜色 未选中 （其它路线色）
    public Bitmap unselectedRouteBitmap;
    /**
     * Line texture for a single-route overlay under strategy 2. The next two fields do the same
     * for strategies 1 and 3, while strategy 4 and the selected line in multi-route mode use
     * normalRouteBitmap.
     */
    public Bitmap shortestRouteBitmap;

    public Bitmap fastestRouteBitmap;

    public Bitmap noExpressRouteBitmap;
    // 算路结果
    public HashMap<Integer, AMapNaviPath> naviPaths;
    /**
     * Receives route results from naviInstance. It is registered in onResume and in
     * calculateRoute, and removed in onPause. Only the two route-calculation callbacks taking int
     * arguments act, and they drive every redraw after a calculation; the other callbacks do
     * nothing visible.
     */
    public AMapNaviListener naviListener = new AMapNaviListener() {
        @Override
        public void hideCross() {
            System.out.print("");
        }

        @Override
        public void showCross(AMapNaviCross aMapNaviCross) {
            System.out.print("");
        }

        @Override
        public void showModeCross(AMapModelCross aMapModelCross) {
        }

        @Override
        public void hideModeCross() {
        }

        @Override
        public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
            System.out.print("");
        }

        @Override
        public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {
        }

        @Override
        public void hideLaneInfo() {
            System.out.print("");
        }

        // routeids lists the routes the navigator just produced. In multi-route mode the screen is
        // rebuilt from them; otherwise the navigator's current path is cached under routeStrategy.
        @Override
        public void onCalculateRouteSuccess(int[] routeids) {
            if (multiRouteEnabled && routeids.length > 0) {
                // Old overlays are destroyed, not just cleared, before the new set is built.
                // Clearing the SparseArray alone would leave their lines on the map.
                for (int i = 0; i < routeOverlays.size(); i++) {
                    routeOverlays.valueAt(i).destroy();
                }
                routeOverlays.clear();
                routeList.clear();
                // Paths are looked up by route id here, while the field of the same name is
                // written by position below.
                HashMap<Integer, AMapNaviPath>naviPaths = naviInstance.getNaviPaths();
                for (int i = 0; i < routeids.length; i++) {
                    // Only the first three ids are used, giving positions 0, 1 and 2. For example,
                    // routeids of length 5 yields three overlays and at most three list entries.
                    if(i > 2){
                        break;
                    }
                    int id = routeids[i];
                    AMapNaviPath naviPath = naviPaths.get(routeids[i]);
                    // Each new overlay starts with the unselected texture and no traffic
                    // colouring. updateRouteOverlays later restyles the one at selectedIndex.
                    RouteOverLay overlay = new RouteOverLay(aMap, naviPath, RouteDriveAllMap.this);
                    overlay.setStartPointBitmap(startPointBitmap);
                    overlay.setEndPointBitmap(endPointBitmap);
                    overlay.setWayPointBitmap(wayPointBitmap);
                    RouteOverlayOptions overlayOptions = new RouteOverlayOptions();
                    overlayOptions.setNormalRoute(unselectedRouteBitmap);
                    overlay.setRouteOverlayOptions(overlayOptions);
                    overlay.setTrafficLine(false);
                    overlay.addToMap();
                    routeOverlays.put(id, overlay);
                    // naviPaths is keyed by position here, which is the key getPathByStrategy
                    // reads with selectedIndex in multi-route mode. A null path still gets an
                    // overlay but no list entry.
                    if (naviPath != null) {
                        RouteDriveAllMap.this.naviPaths.put(i,naviPath);
                        String routeName = "推荐方案";

                        // The label depends only on the position: 0 is the recommended route, 1
                        // the second and 2 the third.
                        if( i  == 0){
                            routeName = "推荐方案";
                        } else if(i == 1){
                            routeName = "方案二";
                        } else if(i == 2){
                            routeName = "方案三";
                        }
                        routeList.add(new RouteOption(id, routeName, naviPath));
                    }
                }
                // Each new calculation resets the selection to the first route.
                selectedIndex = 0;
                // With no usable route the list is hidden and the bottom panel is set to 100dp.
                // Otherwise the list is refreshed on the RecyclerView's own message queue through
                // RouteListUpdater.
                if(routeList == null || routeList.size() == 0) {
                    if (routeRecyclerView != null) {
                        routeRecyclerView.setVisibility(View.GONE);
                    }
                    setBottomHeight(AppUtils.dpToPx(RouteDriveAllMap.this, 100f));
                } else{
                    if(routeAdapter != null && routeRecyclerView != null) {
                        routeRecyclerView.setVisibility(View.VISIBLE);
                        routeRecyclerView.post(new RouteListUpdater(RouteDriveAllMap.this,  routeList));
                    }
                }
                AppUtils.dismissLoadingDialog();
                // Order matters: the overlays and navigator selection are updated first, then
                // texts, tab colours and the camera, so all of them reflect selectedIndex 0.
                updateRouteOverlays();
                refreshRouteInfo();
                updateRouteTabColors();
                moveCameraToNaviPath();
            } else {
                // 算路结果显示在地图
                AppUtils.dismissLoadingDialog();
                // This is the path the navigator holds for the last calculation. It is stored
                // under the strategy that requested it, so a later tap on that tab reuses it
                // without recalculating.
                AMapNaviPath naviPath = naviInstance.getNaviPath();
                if (naviPath != null) {
                    naviPaths.put(routeStrategy, naviPath);
                    updateRouteOverlays();
                    refreshRouteInfo();
                    updateRouteTabColors();
                    moveCameraToNaviPath();
                }
            }
        }

        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        }

        // Any failure, including one from a recalculation after a tab tap, closes the screen after
        // the toast.
        @Override
        public void onCalculateRouteFailure(int i) {
            // 算路失败
            AppUtils.dismissLoadingDialog();
            CommonUtils.showToast(RouteDriveAllMap.this, R.string.system_no_found_suit_route);
            RouteDriveAllMap.this.finish();

        }

        @Override
        public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
        }

        @Override
        public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
            System.out.print("");
        }

        @Override
        public void onGetNavigationText(int i, String s) {
        }

        @Override
        public void onGetNavigationText(String s) {
        }


        @Override
        public void onGpsOpenStatus(boolean b) {
        }

        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {
            System.out.print("");

        }

        @Override
        public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {
        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
            System.out.print("");

        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        }


        @Override
        public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
        }

        @Override
        public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
        }

        @Override
        public void onGpsSignalWeak(boolean b) {
        }

        @Override
        public void onInitNaviFailure() {
            System.out.print("");
        }

        @Override
        public void onInitNaviSuccess() {
            System.out.print("");
        }

        @Override
        public void onStartNavi(int i) {
            System.out.print("");
        }

        @Override
        public void onTrafficStatusUpdate() {
            System.out.print("");
        }

        @Override
        public void onArrivedWayPoint(int i) {
            System.out.print("");
        }

        @Override
        public void onPlayRing(int i) {
        }

        @Override
        public void onEndEmulatorNavi() {
        }

        @Override
        public void onArriveDestination() {
            System.out.print("");
        }

        @Override
        public void onReCalculateRouteForYaw() {
            System.out.print("");
        }

        @Override
        public void onReCalculateRouteForTrafficJam() {
            System.out.print("");
        }

        @Override
        public void notifyParallelRoad(int i) {
        }

        @Override
        public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        }

        @Override
        public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
        }

        @Override
        public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
        }
    };


    /**
     * 路线列表
     */
    public List<RouteOption> routeList = new ArrayList<>();
    // 算路选项卡
    public RecyclerView routeRecyclerView;
    // 是否在导航
    public boolean naviStarted;
    // 算路选项卡适配器
    public RouteOptionAdapter routeAdapter;
    // 返回按钮
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        // Back closes this screen only; the navigator is left running until onDestroy stops its
        // voice.
        @Override
        public void onClick(View view) {
            RouteDriveAllMap.this.finish();
        }
    };
    /**
     * Navigator used for routing and route selection. calculateRoute replaces it with the SDK's
     * current instance when the two differ.
     */
    public AMapNavi naviInstance;
    /**
     * Tab for strategy 4. Tapping the tab that is already active returns at once. Otherwise the
     * strategy is also stored in RouteSettings, and a cached path is redrawn directly, while a
     * missing one shows the non-cancelable loading dialog and recalculates, with the result
     * arriving in naviListener. In multi-route mode getPathByStrategy ignores the strategy, so
     * with routes cached a tap only redraws the route at selectedIndex.
     */
    public View.OnClickListener avoidCongestionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (routeStrategy == 4) { // 防止连续点击
                // 拥堵优先
                return;
            }
            // 改变路线策略，如果路径已经计算好，则直接更新即可。
            routeStrategy = 4; //  拥堵优先
            RouteSettings.getInstance().strategy = routeStrategy;

            AMapNaviPath naviPath = getPathByStrategy(routeStrategy);
            if (naviPath == null) {
                // 路径还未计算，算路
                AppUtils.showLoadingDialog(view.getContext(), getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.route_calc_please_wait), false, null);
                calculateRoute();
            } else {
                refreshRouteInfo();
                // 已经计算好，直接更新覆盖物
                updateRouteOverlays();
                updateRouteTabColors();
                moveCameraToRoute(routeStrategy);
            }
        }
    };

    /**
     * Same flow as the strategy 4 tab, for strategy 2.
     */
    public View.OnClickListener shortestDistanceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (routeStrategy == 2) {  // 防止连续点击
                // 路线最短
                return;
            }
            routeStrategy = 2;// 路线最短
            RouteSettings.getInstance().strategy = routeStrategy;

            AMapNaviPath naviPath = getPathByStrategy(routeStrategy);
            if (naviPath == null) {
                // 路径还未计算，算路
                AppUtils.showLoadingDialog(view.getContext(), getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.route_calc_please_wait), false, null);
                calculateRoute();
            } else {
                // 已经计算好，直接更新覆盖物
                updateRouteOverlays();
                refreshRouteInfo();
                updateRouteTabColors();
                moveCameraToRoute(routeStrategy);
            }
        }
    };

    /**
     * Same flow as the strategy 4 tab, for strategy 1.
     */
    public View.OnClickListener fastestTimeClickListener = new View.OnClickListener() { // 防止连续点击
        @Override
        public void onClick(View view) {
            if (routeStrategy == 1) {
                // 时间最快
                return;
            }
            routeStrategy = 1; // 时间最快
            RouteSettings.getInstance().strategy = routeStrategy;

            AMapNaviPath naviPath = getPathByStrategy(routeStrategy);
            if (naviPath == null) {
                // 路径还未计算，算路
                AppUtils.showLoadingDialog(view.getContext(), getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.route_calc_please_wait), false, null);
                calculateRoute();
            } else {
                refreshRouteInfo();
                // 已经计算好，直接更新覆盖物
                updateRouteOverlays();
                updateRouteTabColors();
                moveCameraToRoute(routeStrategy);
            }
        }
    };
    /**
     * Same flow as the strategy 4 tab, for strategy 3.
     */
    public View.OnClickListener noExpressWaysClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (routeStrategy == 3) {  // 防止连续点击
                //不走高速
                return;
            }
            routeStrategy = 3;//不走高速
            RouteSettings.getInstance().strategy = routeStrategy;

            AMapNaviPath naviPath = getPathByStrategy(routeStrategy);
            if (naviPath == null) {
                // 路径还未计算，算路
                AppUtils.showLoadingDialog(view.getContext(), getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.route_calc_please_wait), false, null);

                calculateRoute();
            } else {
                // 已经计算好，直接更新覆盖物
                refreshRouteInfo();
                updateRouteOverlays();
                updateRouteTabColors();
                moveCameraToRoute(routeStrategy);
            }
        }
    };

    /**
     * Fills the start and end names from NaviSession, showing an empty string when a name is
     * empty. Time and distance come from the path for the current strategy, or for selectedIndex
     * in multi-route mode. A non-positive value shows as empty text. When no path is found, those
     * two texts keep whatever they showed before.
     */
    public final void refreshRouteInfo() {
        NaviSession session = NaviSession.getInstance();
        String startNameText = session.start.name;
        String endNameText = session.end.name;
        startPosNameText.setText(TextUtils.isEmpty(startNameText) ? "" : startNameText);
        endPosNameText.setText(TextUtils.isEmpty(endNameText) ? "" : endNameText);

        AMapNaviPath naviPath = getPathByStrategy(routeStrategy);
        if (naviPath != null) {
            int allTime = naviPath.getAllTime();
            allRouteTimeText.setText(allTime > 0 ? CommonUtils.formatTime(allTime) : "");
            int allLength = naviPath.getAllLength();
            allRouteDistanceText.setText(allLength > 0 ? AppUtils.formatDistance(allLength) : "");
        }
    }

    /**
     * Overlays on the map. In multi-route mode they are keyed by route id, and selectedIndex picks
     * one by position. In single-route mode they are keyed by strategy number and created lazily
     * in updateRouteOverlays.
     */
    public SparseArray<RouteOverLay> routeOverlays = new SparseArray<>();
    // 是否开启分算
    public boolean multiRouteEnabled = true ;

    // 分算路线索引
    public int selectedIndex = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they return null and the
        // casts and listener calls fail.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_drive_all_map);

        // The map's click, POI click and long-press handlers are cleared, so taps on the map do
        // nothing on this screen.
        aMap.setOnMapClickListener(null);
        aMap.setOnPOIClickListener(null);
        aMap.setOnMapLongClickListener(null);
        // 总距离 + 预计到达时间
        allRouteDistanceText = (TextView) findViewById(R.id.all_route_dis_textview);
        allRouteTimeText = (TextView) findViewById(R.id.all_route_time_textview);

        startPosNameText = (TextView) findViewById(R.id.start_pos_name_textview); // 起点
        endPosNameText = (TextView) findViewById(R.id.end_pos_name_textview); // 终点

        avoidCongestionLayout = (LinearLayout) findViewById(R.id.avoid_congestion_layout); // 避免拥堵
        avoidCongestionLayout.setOnClickListener(avoidCongestionClickListener);

        shortestDistanceLayout = (LinearLayout) findViewById(R.id.shortest_distance_layout); // 距离最短
        shortestDistanceLayout.setOnClickListener(shortestDistanceClickListener);

        fastestTimeLayout = (LinearLayout) findViewById(R.id.fastest_time_text_layout); // 时间最快
        fastestTimeLayout.setOnClickListener(fastestTimeClickListener);

        noExpressWaysLayout = (LinearLayout) findViewById(R.id.route_no_express_ways_layout); // 不走高速
        noExpressWaysLayout.setOnClickListener(noExpressWaysClickListener);

        noExpressWaysText = (TextView) findViewById(R.id.route_no_express_ways_text); // 不走高速文本

        avoidCongestionText = (TextView) findViewById(R.id.avoid_congestion_text); // 避免拥堵文本
        shortestDistanceText = (TextView) findViewById(R.id.shortest_distance_text); // 距离最短文本
        fastestTimeText = (TextView) findViewById(R.id.fastest_time_text); // 时间最快文本

        avoidCongestionLine = findViewById(R.id.avoid_congestion_bottom_line); // 避免拥堵下划线
        shortestDistanceLine = findViewById(R.id.shortest_distance_bottom_line); // 距离最短下划线
        fastestTimeLine = findViewById(R.id.fastest_time_bottomline); // 时间最快下划线
        noExpressWaysLine = findViewById(R.id.route_no_express_ways_bottom_line); // 不走高速下划线

        ((ImageButton) findViewById(R.id.back)).setOnClickListener(backClickListener); // 返回
        // routeMap is not declared in this class; this activity assigns itself to it before
        // routing begins.
        routeMap = this;
        // 设置底部弹出层
        setBottomHeight(AppUtils.dpToPx(this, 100f));
        // The privacy flags are set before AMapNavi.getInstance. Any AMapException is rethrown
        // unchecked, which stops onCreate.
        try {
            // 设置隐私模式
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);
            naviInstance = AMapNavi.getInstance(this);
            naviInstance.setUseInnerVoice(true, true);
            naviInstance.startSpeak();

        } catch (AMapException e) {
            throw new RuntimeException(e);
        }

        // 根据全局设置中的算路策略获取自动算路的结果
         if(multiRouteEnabled){
             routeStrategy = 10;
         } else{
             routeStrategy = RouteSettings.getInstance().strategy;
         }

        // This is a reference to the session's map, so paths cached here are written into
        // NaviSession and shared with it.
        naviPaths = NaviSession.getInstance().naviPaths;

        Resources resources = getResources();
        Drawable startIcon = resources.getDrawable(R.drawable.start_icon);
        Drawable endIcon = resources.getDrawable(R.drawable.end_icon);
        Drawable wayIcon = resources.getDrawable(R.drawable.pass_point_icon);
        // Each cast needs a bitmap-backed drawable; any other drawable type would throw
        // ClassCastException.
        startPointBitmap = ((BitmapDrawable) startIcon).getBitmap();
        endPointBitmap = ((BitmapDrawable) endIcon).getBitmap();
        wayPointBitmap = ((BitmapDrawable) wayIcon).getBitmap();

        Drawable avoidCongestionNormalRouteTexture = resources.getDrawable(R.drawable.avoid_congestion_normal_route_texture);//避免拥堵 普通线路
        Drawable avoidCongestionUnselectRouteTexture= resources.getDrawable(R.drawable.avoid_congestion_unselect_route_texture);//避免拥堵 未选择的线路颜色
        Drawable shortestDistanceNormalRouteTexture = resources.getDrawable(R.drawable.shortest_distance_normal_route_texture);//距离最短 普通线路
        Drawable fastestTimeNormalRouteTexture = resources.getDrawable(R.drawable.fastest_time_normal_routetexture);// 时间最快 普通线路
        Drawable noExpressWaysNormalRouteTexture = resources.getDrawable(R.drawable.no_express_ways_normal_route_texture);// 不走高速 普通线路

        normalRouteBitmap = ((BitmapDrawable) avoidCongestionNormalRouteTexture).getBitmap();
        unselectedRouteBitmap = ((BitmapDrawable) avoidCongestionUnselectRouteTexture).getBitmap();
         shortestRouteBitmap = ((BitmapDrawable) shortestDistanceNormalRouteTexture).getBitmap();
         fastestRouteBitmap = ((BitmapDrawable) fastestTimeNormalRouteTexture).getBitmap();
         noExpressRouteBitmap = ((BitmapDrawable) noExpressWaysNormalRouteTexture).getBitmap();
        // This runs before any path is cached, so in single-route mode every tab other than the
        // active one is drawn unselected.
        updateRouteTabColors();

        routeRecyclerView = (RecyclerView) findViewById(R.id.route_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, RecyclerView.VERTICAL, false);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and this later call is the one that
        // takes effect, so the route cards scroll sideways.
        linearLayoutManager.setOrientation(0);
        routeRecyclerView.setLayoutManager(linearLayoutManager);
        routeAdapter = new RouteOptionAdapter(this);
        routeRecyclerView.setAdapter(routeAdapter);
        // Taps on a card go to RouteSelectListener, which receives this activity.
        routeAdapter.onOptionItemClickListener = new RouteSelectListener(this);

        // Created once here and shown later by onNaviClick when GPS is off.
        gpsOpenDialog = new GpsOpenDialog(this, R.style.Dialog);
        // The loading dialog is not cancelable; it is dismissed in both naviListener callbacks
        // that take an int argument.
        AppUtils.showLoadingDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.route_calc_please_wait), false, null);
        calculateRoute();
    }

    @Override
    public void onMapLoaded() {
        // Refits the camera once the map has loaded, in case a route was computed before the map
        // could be positioned.
        moveCameraToNaviPath();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys every overlay still held in routeOverlays; stopSpeak then goes to whichever
        // navigator calculateRoute last installed.
        for(int i = 0; i < routeOverlays.size(); i++){
            routeOverlays.valueAt(i).destroy();
        }
        naviInstance.stopSpeak();

    }

    /**
     * Starts turn-by-turn navigation for the selected route. It needs GPS on, which otherwise
     * shows gpsOpenDialog, and a non-empty routeList. naviStarted blocks a second launch until
     * onResume clears it. The navigator is destroyed before NaviActivity starts, which is why
     * calculateRoute checks for a new instance. The route id passed on comes from routeList at
     * selectedIndex.
     */
    public void onNaviClick(View view) {
       if(AppUtils.isGpsOpen(this)){
           if(CommonUtils.isNotEmpty(routeList)){

               if(!naviStarted){
                   // 锁定导航后被调用的策略
                   if(multiRouteEnabled){
                       // In multi-route mode the stored strategy is reset to 10, so RouteSettings
                       // matches the mode used to compute the routes.
                       RouteSettings.getInstance().strategy = 10;
                   }

                   AMapNavi.destroy();
                   Intent intent = new Intent(this, NaviActivity.class);
                   // 把选中的路线ID传入
                   intent.putExtra("routeId", routeList.get(selectedIndex).routeId);
                   startActivity(intent);
                   naviStarted = true;

               }
           }

       } else{
           gpsOpenDialog.show();
       }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent triggers a fresh calculation with the current routeStrategy and session
        // points.
        naviInstance.addAMapNaviListener(naviListener);
        calculateRoute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed on pause and added again in onResume, so route results that arrive while the
        // activity is paused are not handled here.
        naviInstance.removeAMapNaviListener(naviListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from NaviActivity re-enables the navigation button and registers the
        // listener again.
        naviStarted = false;
        naviInstance.addAMapNaviListener(naviListener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Fits the camera to the navigator's own current path with 100dp padding. It does nothing when
     * the navigator holds no path.
     */
    public final void moveCameraToNaviPath() {
        AMapNaviPath path = naviInstance.getNaviPath();
        if (path != null) {
            LatLngBounds boundsForPath = path.getBoundsForPath();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                    boundsForPath, AppUtils.dpToPx(this, 100f)));
        }
    }

    public GpsOpenDialog gpsOpenDialog;
    /**
     * Like moveCameraToNaviPath, but uses the cached path that getPathByStrategy returns for the
     * given strategy.
     */
    public final void moveCameraToRoute(int routeStrategy) {
        AMapNaviPath path = getPathByStrategy(routeStrategy);
        if (path != null) {
            LatLngBounds boundsForPath = path.getBoundsForPath();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                    boundsForPath, AppUtils.dpToPx(this, 100f)));
        }
    }

    /**
     * Requests a drive route from the session's start to its end, with no waypoints and the
     * current routeStrategy. The result is delivered later to naviListener, not returned. Before
     * onCreate sets naviInstance the call does nothing.
     */
    public final void calculateRoute() {
        if (naviInstance == null) {
            return;
        }
        try {
            // onNaviClick and NaviActivity destroy the shared navigator; route with the live one
            AMapNavi live = AMapNavi.getInstance(this);
            // When the instance changed, voice setup and the listener are applied again, because
            // they were set on the old navigator.
            if (live != naviInstance) {
                naviInstance = live;
                naviInstance.setUseInnerVoice(true, true);
                naviInstance.startSpeak();
                naviInstance.addAMapNaviListener(naviListener);
            }
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        NaviSession session = NaviSession.getInstance();
        // Each list holds exactly one point: the session start and the session end.
        NaviLatLng start = AppUtils.toNaviLatLng( session.start);
        NaviLatLng end = AppUtils.toNaviLatLng( session.end);
        ArrayList<NaviLatLng> wayList = new ArrayList<>();
        ArrayList<NaviLatLng> startList = new ArrayList<>();
        startList.add(start);
        ArrayList<NaviLatLng> endList = new ArrayList<>();
        endList.add( end);
        naviInstance.calculateDriveRoute(startList, endList, wayList, routeStrategy);
    }

    /**
     * Colours the four tab underlines and texts. The active strategy gets its own colour on both.
     * Another tab's underline gets its colour only when hasPath finds a cached path for it, and is
     * grey otherwise. Every inactive text is grey. Any strategy outside 1 to 4 leaves all colours
     * unchanged. In multi-route mode hasPath answers the same for all four, because
     * getPathByStrategy ignores the strategy there.
     */
    public final void updateRouteTabColors() {
        boolean bModeAvoidJam = hasPath(4);
        boolean bModeShortDis = hasPath(2);
        boolean bModeFastAndCost = hasPath(1);
        boolean bModeNoHighway = hasPath(3);
        switch (routeStrategy) {
            case 4: { // 拥堵优先
                avoidCongestionLine.setBackgroundColor(getResources().getColor(R.color.avoid_congestion_text_color));
                shortestDistanceLine.setBackgroundColor(bModeShortDis ? getResources().getColor(R.color.shortest_distance_text_color)
                        : getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                fastestTimeLine.setBackgroundColor(bModeFastAndCost ? getResources().getColor(R.color.fastest_time_text_color)
                        : getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                noExpressWaysLine.setBackgroundColor(bModeNoHighway ? getResources().getColor(R.color.no_express_ways_text_color)
                        : getResources().getColor(R.color.all_route_bottom_btn_unselect_color));

                avoidCongestionText.setTextColor(getResources().getColor(R.color.avoid_congestion_text_color));
                shortestDistanceText.setTextColor(getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                fastestTimeText.setTextColor(getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                noExpressWaysText.setTextColor(getResources().getColor(R.color.all_route_bottom_btn_unselect_color));

                break;
            }
            case 2: {  // 距离优先
                avoidCongestionLine.setBackgroundColor(bModeAvoidJam ? getResources().getColor(R.color.avoid_congestion_text_color)
                        : getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                shortestDistanceLine.setBackgroundColor(getResources().getColor(R.color.shortest_distance_text_color));
                fastestTimeLine.setBackgroundColor(bModeFastAndCost ?  getResources().getColor(R.color.fastest_time_text_color)
                        : getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                noExpressWaysLine.setBackgroundColor(bModeNoHighway ? getResources().getColor(R.color.no_express_ways_text_color)
                        : getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                avoidCongestionText.setTextColor(getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                shortestDistanceText.setTextColor(getResources().getColor(R.color.shortest_distance_text_color));
                fastestTimeText.setTextColor(getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                noExpressWaysText.setTextColor(getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                break;
            }
            case 1: {  // 时间最快
                avoidCongestionLine.setBackgroundColor(bModeAvoidJam ? getResources().getColor(R.color.avoid_congestion_text_color)
                        : getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                shortestDistanceLine.setBackgroundColor(bModeShortDis ? getResources().getColor(R.color.shortest_distance_text_color)
                        : getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                fastestTimeLine.setBackgroundColor(getResources().getColor(R.color.fastest_time_text_color));
                noExpressWaysLine.setBackgroundColor(bModeNoHighway ? getResources().getColor(R.color.no_express_ways_text_color)
                        : getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                avoidCongestionText.setTextColor(getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                shortestDistanceText.setTextColor(getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                fastestTimeText.setTextColor(getResources().getColor(R.color.fastest_time_text_color));
                noExpressWaysText.setTextColor(getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                break;
            }
            case 3: { // 不走高速
                avoidCongestionLine.setBackgroundColor(bModeAvoidJam ? getResources().getColor(R.color.avoid_congestion_text_color)
                        : getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                shortestDistanceLine.setBackgroundColor(bModeShortDis ? getResources().getColor(R.color.shortest_distance_text_color)
                        : getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                fastestTimeLine.setBackgroundColor(bModeFastAndCost ?  getResources().getColor(R.color.fastest_time_text_color)
                        : getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                noExpressWaysLine.setBackgroundColor(getResources().getColor(R.color.no_express_ways_text_color));

                avoidCongestionText.setTextColor(getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                shortestDistanceText.setTextColor(getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                fastestTimeText.setTextColor(getResources().getColor(R.color.all_route_bottom_btn_unselect_color));
                noExpressWaysText.setTextColor(getResources().getColor(R.color.no_express_ways_text_color));

                break;
            }
        }
    }

    /**
     * Redraws the route overlays and tells the navigator which route is selected.
     */
    public final void updateRouteOverlays(){
        if(multiRouteEnabled){
            // With exactly one route there is nothing to tell apart, so it is only selected in the
            // navigator, with no restyling.
            if(routeOverlays.size() == 1) {
                naviInstance.selectRouteId(routeOverlays.keyAt(0));
                return;
            }
            // Keeps selectedIndex within routeOverlays after the route set shrinks. For example,
            // index 2 with two overlays falls back to 0.
            if(selectedIndex >= routeOverlays.size()){
                selectedIndex = 0;
            }
            RouteOverLay selectedRouteOverLay = null;
            // The selected overlay gets the normal texture and z-index 1, and the others get the
            // unselected texture and z-index 0. Each is taken off the map and added back so its
            // new options are used.
            int selectRouteId = routeOverlays.keyAt(selectedIndex);
            for(int i = 0; i< routeOverlays.size(); i ++) {
                int routeId = routeOverlays.keyAt(i);
                RouteOverLay routeOverLay = routeOverlays.get(routeId);
                RouteOverlayOptions options = routeOverLay.getRouteOverlayOptions();
                if(routeId == selectRouteId) {
                    options.setNormalRoute(normalRouteBitmap);
                    routeOverLay.setZindex(1);
                    routeOverLay.removeFromMap();
                    routeOverLay.setRouteOverlayOptions(options);
                    selectedRouteOverLay = routeOverLay;
                } else {
                    options.setNormalRoute(unselectedRouteBitmap);
                    routeOverLay.setZindex(0);
                    routeOverLay.setRouteOverlayOptions(options);
                    routeOverLay.removeFromMap();
                    routeOverLay.addToMap();
                }
                // The selected overlay is added back after the others so it is drawn on top of
                // them.
                if (selectedRouteOverLay != null) {
                    selectedRouteOverLay.addToMap();
                }
            }
            // The navigator is told the chosen route id, so NaviActivity and later path lookups
            // follow this choice.
            naviInstance.selectRouteId(selectRouteId);
            return;
        }
        // Single-route mode: one overlay per strategy, built from the cached path the first time
        // that strategy is shown.
        RouteOverLay selectOverlay = routeOverlays.get(routeStrategy);
        // 更新路线覆盖物
        if (selectOverlay == null) {
            AMapNaviPath naviPath = getPathByStrategy(routeStrategy);
            if (naviPath != null) {
                selectOverlay = new RouteOverLay(aMap, naviPath, this);
                selectOverlay.setStartPointBitmap(startPointBitmap);
                selectOverlay.setEndPointBitmap(endPointBitmap);
                selectOverlay.setWayPointBitmap(wayPointBitmap);

                RouteOverlayOptions overlayOptions = new RouteOverlayOptions();
                // 默认，拥堵优先
                overlayOptions.setNormalRoute(normalRouteBitmap);

                // The texture follows the strategy: 4 normal, 2 shortest, 1 fastest, 3
                // no-expressway. Any other value keeps the normal texture set above.
                if(routeStrategy == 4){ // 拥堵优先
                    overlayOptions.setNormalRoute(normalRouteBitmap);
                } else if(routeStrategy == 2){ // 距离优先
                    overlayOptions.setNormalRoute(shortestRouteBitmap);
                } else if(routeStrategy == 1){ // 时间最快
                    overlayOptions.setNormalRoute(fastestRouteBitmap);
                } else if(routeStrategy == 3){ // 不走高速
                    overlayOptions.setNormalRoute(noExpressRouteBitmap);
                }
                selectOverlay.setRouteOverlayOptions(overlayOptions);
                selectOverlay.setTrafficLine(false);
                routeOverlays.put(routeStrategy, selectOverlay);
            }
        }
        // 更新已显示的路线，仅保留被选中的路线
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay otherOverlay = routeOverlays.valueAt(i);
            if (otherOverlay != null) {
                if (otherOverlay == selectOverlay) {
                    selectOverlay.addToMap();
                } else {
                    otherOverlay.removeFromMap();
                }
            }
        }
    }

    /**
     * Returns null while nothing is cached. In multi-route mode the argument is ignored and the
     * path at key selectedIndex is returned, so every strategy gives the same answer. Otherwise
     * the path cached under that strategy number is returned.
     */
    public final AMapNaviPath getPathByStrategy(int routeStrategy) {
        if (naviPaths == null || naviPaths.size() == 0) {
            return null;
        }
        if(multiRouteEnabled){
            AMapNaviPath multiNaviPath = naviPaths.get(selectedIndex);
            return multiNaviPath;
        }
        AMapNaviPath naviPath = naviPaths.get(routeStrategy);

        return naviPath;
    }
    /**
     * True when getPathByStrategy finds a path for this strategy, following the same multi-route
     * rule.
     */
    public boolean hasPath(int routeStrategy) {
        return getPathByStrategy(routeStrategy) != null;
    }

    /**
     * One entry in the route list: the navigator's route id, its display label and its path.
     */
    public class RouteOption {
        public String routeName;
        public int routeId;
        public AMapNaviPath routePath;

        public RouteOption(int id, String name, AMapNaviPath path) {
            this.routeId = id;
            this.routeName = name;
            this.routePath = path;
        }

        /**
         * Number of entries in the path's light list, or 0 when that list is null.
         */
        public int getLightCount() {
            return routePath.getLightList() == null ? 0 : routePath.getLightList().size();
        }
    }

    /**
     * Asks the user to turn on GPS. The confirm button opens the system GPS settings and closes
     * the dialog; cancel only closes it. Touching outside does not dismiss it.
     */
    public class GpsOpenDialog extends Dialog {
        public Context context;
        public Button gotoSettingButton;
        public Button cancelButton;

        public GpsOpenDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;
            setCanceledOnTouchOutside(false);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.common_dialog_textview);
            TextView contentTip = (TextView) this.findViewById(R.id.contentTip);
            // The tip text is set from a resource and its links are made clickable.
            MapBuilder.setTextFromRes(this.context, R.string.gpsOpenTip, contentTip);
            AppUtils.makeLinksClickable(context, contentTip);
            gotoSettingButton = (Button) findViewById(R.id.sureBtn);
            gotoSettingButton.setText(context.getResources().getString(R.string.btn_go_setting_gps));

            cancelButton = (Button) findViewById(R.id.cancelBtn);
            cancelButton.setText(context.getResources().getString(R.string.btn_cancel_guide));

            gotoSettingButton.setOnClickListener(sureClickListener);
            cancelButton.setOnClickListener(cancelClickListener);
        }

        public View.OnClickListener sureClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings are opened only when a context was supplied to the constructor.
                if (null != GpsOpenDialog.this.context) {
                    AppUtils.openGpsSettings(GpsOpenDialog.this.context);
                    GpsOpenDialog.this.dismiss();
                }
            }
        };
        public View.OnClickListener cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GpsOpenDialog.this.dismiss();
            }
        };
    }
}
