/*
 * Each method acts on the BootActivity it was built with. The checker calls these methods instead
 * of touching the activity, and the permission answer goes to the activity's permissionListener,
 * not back here.
 */
package com.app.boot;

import android.app.Activity;
import android.content.Intent;

import com.base.support.util.common.CommonUtils;
import com.zaltelin.boot.BootActivity;
import com.zaltelin.ui.MeUserAgreementActivity;
import com.zaltelin.ui.web.WebViewActivity;

import lib.core.permission.LocationPermissions;

/**
 * What the first-start privacy and permission flow needs from the boot screen: showing the
 * agreements, asking for the location permissions (their result reaches the boot screen's
 * permissionListener, which starts the launcher) and leaving when the policy is refused.
 */
public class PermissionHost {

    /** The request code of the boot screen's permission requests and settings round trip. */
    public static final int REQUEST_CODE = 2;

    public final BootActivity activity;

    public PermissionHost(BootActivity activity) {
        this.activity = activity;
    }

    /**
     * Exposes the boot screen as a plain Activity for callers that need no more than that.
     */
    public Activity getActivity() {
        return activity;
    }

    /** Opens the agreement list; it may be shown before the start-up has finished. */
    public void openUserAgreement() {
        Intent intent = new Intent(activity, MeUserAgreementActivity.class);
        intent.putExtra("isFromUserAgreementPolicy", true);
        activity.startActivity(intent);
    }

    /** Opens the privacy policy page; it may be shown before the start-up has finished. */
    public void openPrivacyPolicy() {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("loadUrl", 8);
        intent.putExtra("isFromUserAgreementPolicy", true);
        activity.startActivity(intent);
    }

    public void requestPermissions() {
        // The request goes through com.base.support.util.common.CommonUtils. Before Android 6, or
        // with everything granted, the listener is told at once; otherwise the activity must
        // forward its onRequestPermissionsResult, with REQUEST_CODE, to handlePermissionsResult.
        CommonUtils.requestPermissions(activity, LocationPermissions.LOCATION_PERMISSIONS,
                REQUEST_CODE, activity.permissionListener);
    }

    /** The policy was refused: the app cannot be used, so the boot screen closes. */
    public void exit() {
        // Finishing the boot screen ends the flow; nothing else is cleaned up here.
        activity.finish();
    }
}
