/*
 * Startup screen that either forwards straight to the main screen or runs the first-run flow. It
 * checks permissions, and once location permission is granted, or the device has no runtime
 * permissions, it starts AppLauncher. EventBus StateEvent messages then show a two-page ViewPager
 * of boot pictures or hide it, and enterMain starts the push service and the main activity. The
 * activity keeps its own LifecycleRegistry so it can be a LifecycleOwner while extending plain
 * Activity. Request code 2 links the permission request, the settings screen and the result
 * handler.
 */
package com.zaltelin.boot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewpager.widget.ViewPager;

import com.app.boot.BootPagerAdapter;
import com.app.boot.PermissionHost;
import com.app.config.StartupConfigManager;
import com.app.launch.AppLauncher;
import com.app.ui.permission.PermissionChecker;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.app.util.AppUtils;
import com.base.common.event.StateEvent;
import lib.core.permission.LocationPermissions;
import com.base.permission.PermissionCallback;
import lib.kit.ui.StatusBarUtils;
import com.base.support.util.common.CommonUtils;
import com.zaltelin.R;
import com.zaltelin.services.PushService;
import com.zaltelin.ui.MainActivity;
import com.zaltelin.ui.widget.CircleIndicator;
import com.tracking.report.agent.ReportAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页面，采用viewpager的ui
 */

public class BootActivity extends Activity implements LifecycleOwner{

    /**
     * Assigned only on the path where no startup config is cached yet; on the other paths it stays
     * null.
     */
    public PermissionChecker mPermissionChecker;
    public ViewPager viewPager;
    public CircleIndicator indicator;
    /**
     * Returned by getLifecycle. It is created in onCreate after the early-exit check, set to
     * CREATED there and to STARTED in onStart.
     */
    public LifecycleRegistry lifecycleRegistry;

    // 启动初始化完成，BootActivity中无操作
    public AppLauncher.LaunchCallback permissionCallback = new AppLauncher.LaunchCallback() {
    };

    // 权限请求结果回调
    public PermissionCallback permissionListener = new PermissionCallback() {
        // All three grant callbacks do the same thing: they start a new AppLauncher with the
        // application context rather than the activity.
        @Override
        public void onPermissionsGranted() {
            Log.e(BootActivity.class.getSimpleName(), "onPermissionsGranted");
            new AppLauncher().start(
                    BootActivity.this.getApplicationContext(), permissionCallback);
        }

        @Override
        public void onPermissionsGrantedAfterReq(int permReqCode, String[] perms) {
            Log.e(BootActivity.class.getSimpleName(), "onPermissionsGrantedAfterReq");
            new AppLauncher().start(
                    BootActivity.this.getApplicationContext(), permissionCallback);
        }

        // Runs on devices without runtime permissions, so the launch goes ahead as if permission
        // had been granted.
        @Override
        public void onLessThanMarshmallow() {
            Log.e(BootActivity.class.getSimpleName(), "onLessThanMarshmallow");

            new AppLauncher().start(
                    BootActivity.this.getApplicationContext(), permissionCallback);
        }
        // Shows the denied permissions by name in a dialog. Confirming opens the app settings with
        // request code 2, and when the user returns from settings, onActivityResult asks for
        // permission again.
        @Override
        public void onPermissionsDenied(int permReqCode, String[] perms) {
            String permsDenied = CommonUtils.permissionNames(perms);
            AppUtils.showConfirmDialog(BootActivity.this,
                    getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content), permsDenied),
                    false, false, new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            AppUtils.openAppSettings(BootActivity.this, 2);
                            dialog.dismiss();
                        }
                    });
        }

        // Same dialog after an explicit request was refused, so each return from the settings
        // screen asks once more.
        @Override
        public void onPermissionsDeniedAfterReq(int permReqCode, String[] perms) {
            String permsDenied = CommonUtils.permissionNames(perms);
            AppUtils.showConfirmDialog(BootActivity.this,
                    getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content), permsDenied),
                    false, false, new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(ConfirmDialog dialog) {
                            AppUtils.openAppSettings(BootActivity.this, 2);
                            dialog.dismiss();
                        }
                    });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int bgColor = this.getResources().getColor(R.color.mx_statusbar_color);
        StatusBarUtils.setStatusBarColor(this, bgColor, true);

        setContentView(R.layout.activity_boot);

        // 已完成初始化且无需登录，则直接进入主页
        if (AppUtils.appInitialized && AppUtils.bootShown
                && AppUtils.pushInitialized && !AppUtils.needLogin) {
            // Warm start, with init, push and boot already done and no login needed: the original
            // intent is routed to main and this screen finishes. The return skips building the
            // lifecycle and the views.
            AppUtils.routeToMain(getIntent(), getApplicationContext());
            this.finish();
            return;
        }

        // Set before any UI is shown, so a later launch in the same process can take the early
        // exit above once the other three flags also allow it.
        AppUtils.bootShown = true;

        // 冷启动，先注册lifecycle
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.indicator);
        // 已有缓存数据，则请求定位权限
        if (StartupConfigManager.getInstance().startupConfig != null) {
            // When startup config is already cached, only location permission is requested.
            // Request code 2 must match the check in onActivityResult and the code used in
            // onRequestPermissionsResult.
            CommonUtils.requestPermissions(this, LocationPermissions.LOCATION_PERMISSIONS,
                    2, permissionListener);
        } else { // 冷启动
            // Without a cached config, the full permission check runs through PermissionChecker
            // and PermissionHost.
            mPermissionChecker = new PermissionChecker(this, new PermissionHost(this));
            mPermissionChecker.start();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 marks a return from the settings screen opened by the denial dialog. Location
        // permission is requested again whatever resultCode is.
        if (requestCode == 2) {
            CommonUtils.requestPermissions(this, LocationPermissions.LOCATION_PERMISSIONS,
                    2, permissionListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The fixed code 2 is used in place of the incoming requestCode, so results from any
        // request made here reach permissionListener.
        CommonUtils.handlePermissionsResult(this, 2,
                permissions, grantResults, permissionListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        // EventBus registration lasts from onStart to onStop, so StateEvents are delivered only
        // while the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateEvent event) {
        // Code 0 builds a two-page pager from pictures one and three and shows it with its
        // indicator. Code 1 hides the pager, and any other code does nothing.
        if (event.code == 0) {
            List<Drawable> drawables = new ArrayList<Drawable>();
            Drawable startPic1 = getResources().getDrawable(R.drawable.boot_pic_one);
            drawables.add(startPic1);
            Drawable startPic2 = getResources().getDrawable(R.drawable.boot_pic_three);
            drawables.add(startPic2);
            BootPagerAdapter pagerAdapter = new BootPagerAdapter(this, drawables);
            viewPager.setAdapter(pagerAdapter);
            indicator.setVisibility(View.VISIBLE);
            indicator.setUpWithViewPager(viewPager);
            viewPager.setVisibility(View.VISIBLE);

        } else if (1 == event.code){
            viewPager.setVisibility(View.GONE);
        }

    }

    /**
     * Ends the boot flow by calling enterMain when clicked.
     */
    public View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            enterMain(BootActivity.this);
        }
    };

    /**
     * Starts PushService, passes the launch intent's data URI on to MainActivity, and clears any
     * activities above an existing MainActivity. It then turns off the transition animation and
     * finishes the boot screen.
     */
    public static void enterMain(BootActivity activity) {
        activity.startService(new Intent(activity, PushService.class));
        final Intent data = new Intent(activity, MainActivity.class);
        data.setData(activity.getIntent().getData());
        data.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(data);
        // Must come right after startActivity to suppress the transition animation of that start.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onBackPressed() {
        // Reports the back press before the default handling closes the activity.
        ReportAgent.reportBackPressed(this);
        super.onBackPressed();
    }
}
