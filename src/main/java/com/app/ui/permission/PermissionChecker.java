/*
 * Builds the agreement dialog with two tappable spans and decides what to do when it is dismissed.
 * The agreed flag, set only by the confirm button, is read when the dialog closes, so every other
 * way of closing it counts as refusal.
 */
package com.app.ui.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.boot.PermissionHost;
import com.zaltelin.R;

import core.parking.ui.widget.dialog.ConfirmDialog;

/**
 * The first-start check: the user must agree to the user agreement and the privacy policy before
 * anything else runs. Agreeing goes on to the permission request of the host (whose result starts
 * the launcher); refusing leaves the app.
 */
public class PermissionChecker {

    public static final String AGREEMENT = "《用户协议》";

    public static final String PRIVACY = "《隐私政策》";

    public final Activity activity;

    public final PermissionHost host;

    /** Set once the user pressed "同意". */
    public boolean agreed;

    public ConfirmDialog privacyDialog;

    public PermissionChecker(Activity activity, PermissionHost host) {
        this.activity = activity;
        this.host = host;
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array returns true. The loop stops at the first permission not granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void start() {
        String text = "欢迎使用！在使用前请仔细阅读" + AGREEMENT + "和" + PRIVACY
                + "。为查找附近停车场并导航，我们会申请定位权限。点击“同意”即表示您已阅读并同意上述协议。";
        SpannableString message = new SpannableString(text);
        // indexOf finds the first occurrence. Each span covers the whole bracketed title, for
        // example AGREEMENT's six characters from agreementStart to agreementStart + 6.
        int agreementStart = text.indexOf(AGREEMENT);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                host.openUserAgreement();
            }
        }, agreementStart, agreementStart + AGREEMENT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyStart = text.indexOf(PRIVACY);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                host.openPrivacyPolicy();
            }
        }, privacyStart, privacyStart + PRIVACY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyDialog = new ConfirmDialog(activity, R.style.Dialog, "用户协议与隐私政策", message, "同意", false,
                new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        // Set before dismiss, which fires the dismiss listener below, and that
                        // listener reads agreed.
                        agreed = true;
                        dialog.dismiss();
                    }
                });
        // The cancel button, like any other dismissal, leaves agreed false and so leads to
        // host.exit().
        privacyDialog.cancelText = "不同意";
        // Otherwise an accidental tap beside the dialog would close it and be taken as a refusal.
        privacyDialog.setCanceledOnTouchOutside(false);
        // Attached before show so that no dismissal is missed.
        privacyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (agreed) {
                    host.requestPermissions();
                } else {
                    host.exit();
                }
            }
        });
        privacyDialog.show();
    }
}
