/*
 * Routes WebView browser events into fields and views held by JSWebViewActivity, so the activity
 * and this client share one set of state. Progress goes to progressBar, and the title goes to both
 * title and titleView. A file-chooser request is parked in filePathCallback, and then the
 * activity's permission listener is armed and run. Full-screen video swaps webLayout for
 * videoLayout. A non-null customView marks video as showing, so onShowCustomView and
 * onHideCustomView must come in pairs.
 */
package app.parking.ui;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zaltelin.ui.JSWebViewActivity;

import app.common.core.base.util.CommonUtils;
import lib.core.permission.LocationPermissions;

/**
 * Browser parts of JSWebViewActivity: loading progress, the page title in the title bar, file
 * inputs (a photo picked in AddPhotoActivity after the camera permission is settled) and
 * full-screen video in videoLayout.
 */
public class JSWebChromeClient extends WebChromeClient {

    /** Request code of the permission request before picking a photo. */
    public static final int PERMISSION_REQUEST_CODE = 3;

    /**
     * Every callback below reads and writes this activity's public fields, so their names and
     * types are what this class depends on.
     */
    public final JSWebViewActivity activity;

    public JSWebChromeClient(JSWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // newProgress comes from the WebView, normally from 0 to 100, and is passed to the bar
        // unchanged.
        activity.progressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The title is kept in the activity field as well as shown, so other code can read it
        // later without asking titleView.
        activity.title = title;
        activity.titleView.setText(title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Only one chooser callback is ever held, so an unanswered older one gets null before it
        // is overwritten.
        if (activity.filePathCallback != null) {
            // an earlier chooser that never got its answer
            activity.filePathCallback.onReceiveValue(null);
        }
        // Kept on the activity rather than here, because whatever answers the chooser reads it
        // from there.
        activity.filePathCallback = filePathCallback;
        // the result of this request comes back through onRequestPermissionsResult (code 3)
        activity.permissionCallback = activity.permissionListener;
        // The result arrives later and asynchronously under request code 3, so this method returns
        // before any photo is picked.
        CommonUtils.requestPermissions(activity, LocationPermissions.CAMERA, PERMISSION_REQUEST_CODE,
                activity.permissionListener);
        // True tells the WebView that the app handles the chooser and will answer filePathCallback
        // itself.
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second full-screen view while one is showing is refused by hiding it at once, so
        // videoLayout never holds two views.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.customView = view;
        activity.customViewCallback = callback;
        // webLayout is hidden and the video added before videoLayout is made visible, so only the
        // full-screen view shows.
        activity.webLayout.setVisibility(View.GONE);
        activity.videoLayout.addView(view);
        activity.videoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        // With no video showing there is nothing to undo, so a repeated hide call returns here.
        if (activity.customView == null) {
            return;
        }
        activity.videoLayout.removeView(activity.customView);
        activity.videoLayout.setVisibility(View.GONE);
        activity.webLayout.setVisibility(View.VISIBLE);
        activity.customView = null;
        // The callback is told the view is gone and then dropped, so the next onShowCustomView
        // starts from both fields null.
        activity.customViewCallback.onCustomViewHidden();
        activity.customViewCallback = null;
    }
}
