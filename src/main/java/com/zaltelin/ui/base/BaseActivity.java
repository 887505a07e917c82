/*
 * Base activity that the app's screens extend, giving them bulk closing of screens through the
 * application's activity list, plus a shared reaction to forbidden-access events.
 * finishCloseableActivities closes each screen that reports isCloseable and whose class is not in
 * the static keptOpen set. Screens add classes to that set with notNeedFinish and release them on
 * destroy. Event handlers receive EventBus events only between onStart and onStop, because
 * registration is tied to those two calls.
 */
package com.zaltelin.ui.base;

import android.app.Activity;
import android.os.Bundle;

import com.zaltelin.R;
import com.zaltelin.application.BaseApplication;

import lib.app.base.state.HeartBeat;
import lib.app.view.widget.dialog.LoadingDialog;
import lib.kit.bus.event.BadGatewayEvent;
import lib.kit.bus.event.ForbiddenEvent;
import core.payment.common.support.util.CommonUtils;
import lib.kit.ui.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类
 */
public class BaseActivity extends Activity {
    /**
     * 加载对话框
     */
    public LoadingDialog loadingDialog;

    /**
     * 关闭可关闭的Activity,如果两个子类activity之间存在依赖关系，那么被依赖的activity
     * 的isCloseable应该返回false
     */
    public void finishCloseableActivities() {
        BaseApplication application = (BaseApplication) getApplication();
        // Walks the application's activity list from the last entry to the first and finishes
        // every closeable screen not listed in keptOpen.
        for (int i = application.activities.size() - 1; i >= 0; i--) {
            Activity activity = application.activities.get(i);
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                if (baseActivity.isCloseable() && !keptOpen.contains(activity.getClass())) {
                    activity.finish();
                }
            }
        }
    }

    /** Classes a screen opened with notNeedFinish: finishCloseableActivities leaves them open. */
    public static final java.util.Set<Class<?>> keptOpen = new java.util.HashSet<>();

    /** Classes this screen added to keptOpen; they are released when it is destroyed. */
    private final java.util.Set<Class<?>> keptOpenByThis = new java.util.HashSet<>();

    public void notNeedFinish(Class<?> cls) {
        // Both sets ignore duplicates. keptOpen is shared by all screens, while keptOpenByThis
        // records which classes this screen asked to keep, so they can be released when it is
        // destroyed.
        keptOpen.add(cls);
        keptOpenByThis.add(cls);
    }

    @Override
    public void onDestroy() {
        // Several screens may keep the same class open, so this screen's classes are removed
        // first. The classes still held by other live screens are then added back. For example, if
        // A and B both keep X and A is destroyed, X is removed and then restored from B's set.
        keptOpen.removeAll(keptOpenByThis);
        BaseApplication application = (BaseApplication) getApplication();
        for (int i = application.activities.size() - 1; i >= 0; i--) {
            Activity activity = application.activities.get(i);
            if (activity != this && activity instanceof BaseActivity) {
                keptOpen.addAll(((BaseActivity) activity).keptOpenByThis);
            }
        }
        super.onDestroy();
    }

    /**
     * 关闭属于某些类的activities
     *
     * @param clses
     */
    public void finishActivitiesOfClasses(Class<?>... clses) {
        BaseApplication application = (BaseApplication) getApplication();
        for (int i = application.activities.size() - 1; i >= 0; i--) {
            for (int j = 0; j < clses.length; j++) {
                Activity activity = application.activities.get(i);
                // Matches on the exact class name of each activity's component, so a subclass of a
                // listed class is not finished.
                if (activity.getComponentName().getClassName().equals(clses[j].getName())) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 是否能够关闭
     *
     * @return
     */
    public boolean isCloseable() {
        // Returns true by default; a screen that another open screen depends on overrides this to
        // return false.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸到状态栏
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.mx_statusbar_color), true);
    }

    /**
     * 访问被禁止时的处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForbiddenEvent(ForbiddenEvent event) {
        // Clears the stored login and user data and resets the heartbeat sequence before showing
        // the loading dialog and calling the onForbidden hook.
        CommonUtils.clearLoginData();
        CommonUtils.clearUserCache();
        HeartBeat.heartBeatSeq = 0;
        if (loadingDialog == null) {
            // A newly created dialog is shown only while the activity is not finishing; an
            // existing dialog is shown again only if it is hidden.
            loadingDialog = new LoadingDialog(this, R.style.Dialog);
            if (!isFinishing()) {
                loadingDialog.show();
            }
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        onForbidden();
    }

    /**
     * 坏网关处理
     *
     * @param event BadGatewayEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadGatewayEvent(BadGatewayEvent event) {
        // Empty
    }

    /**
     * Hook for subclasses, called after the forbidden handling; it does nothing here.
     */
    public void onForbidden() {
        // empty
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // Registering here and unregistering in onStop limits event delivery to the time the
        // screen is started.
        super.onStart();
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // 注销EventBus
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
