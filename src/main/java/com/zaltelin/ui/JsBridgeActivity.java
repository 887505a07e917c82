/*
 * Shows a BridgeWebView page and exposes native features to its JavaScript through named handlers
 * registered in onCreate, such as location, file choosing, pay, login, navigation and toasts.
 * Handlers that need a native round trip are kept in fields, so that later activity results,
 * permission results and pay intents can answer through their callback. For location, the
 * permission listener asks LocationProvider for a fix, and locationListener returns coordinates to
 * locationHandler. A chosen photo comes back under request code 6 as JSON with a base64 data URL.
 * Pay outcomes arrive through onNewIntent, an activity result under request code 1, or the local
 * pay receiver.
 */
package com.zaltelin.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.rallenex.jsbridge.BridgeWebView;

import app.common.core.base.util.CommonUtils;
import app.common.location.LocationCallback;
import lib.core.location.LocationProvider;
import lib.core.permission.LocationPermissions;
import app.common.permission.PermissionCallback;
import lib.kit.ui.StatusBarUtils;
import app.parking.constant.BroadcastActions;
import app.parking.ui.JsBridgeBackListener;
import app.parking.ui.JsBridgeChromeClient;
import app.parking.ui.JsBridgeReceiver;
import app.parking.ui.JsBridgeWebViewClient;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.app.util.AppUtils;
import app.parking.web.handler.AppConfigHandler;
import app.parking.web.handler.DispatchEventHandler;
import app.parking.web.handler.FileChooserHandler;
import app.parking.web.handler.GoBackHandler;
import app.parking.web.handler.LocationHandler;
import app.parking.web.handler.LoginHandler;
import app.parking.web.handler.NaviHandler;
import app.parking.web.handler.OpenExternalPageHandler;
import app.parking.web.handler.PayHandler;
import app.parking.web.handler.RefreshTokenHandler;
import app.parking.web.handler.ToastHandler;
import app.parking.web.handler.UserInfoHandler;
import app.parking.web.pay.PayResultUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request code 1 serves both the settings screen and pay; the result code tells them apart in
 * onActivityResult.
 */
public class JsBridgeActivity extends BaseActivity {
    public WebChromeClient.CustomViewCallback customViewCallback;
    public PermissionCallback permissionCallback;
    /**
     * Always answers the page with {"lat","lon"}, using LocationHandler.DEFAULT_LAT_LNG when the
     * fix is not valid, so getLocation never goes without a position.
     */
    public LocationCallback locationListener = new LocationCallback() {

        @Override
        public void onLocationChanged(AMapLocation location) {

            JSONObject jsonObject = new JSONObject();
            if (AppUtils.isLocationValid(location)) {
                try {
                    jsonObject.put("lat", location.getLatitude());
                    jsonObject.put("lon", location.getLongitude());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                LatLng latLng = LocationHandler.DEFAULT_LAT_LNG;
                try {
                    jsonObject.put("lat", latLng.latitude);
                    jsonObject.put("lon", latLng.longitude);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Relies on locationHandler from onCreate and on its callback having been set by an
            // earlier getLocation call.
            locationHandler.callback.onCallBack(jsonObject.toString());
        }
    };
    /**
     * Any grant starts a location request; a denial or "never ask again" shows a settings dialog
     * instead.
     */
    public PermissionCallback permissionListener = new PermissionCallback() {
        @Override
        public void onGranted() {
            LocationProvider.requestLocation(JsBridgeActivity.this, locationListener);
        }

        @Override
        public void onDenied(int requestCode, String[] deniedPermissions) {
            String permissionStr = CommonUtils.joinPermissionNames(deniedPermissions);

            ConfirmDialog.OnConfirmListener resolveAction = new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(ConfirmDialog dialog) {
                    // Opens settings under request code 1; on return, onActivityResult asks for
                    // the location permissions again unless the result code is 2.
                    AppUtils.openAppSettingsForResult(JsBridgeActivity.this, 1);
                    dialog.dismiss();;
                }
            };

            AppUtils.showPermissionSettingDialog(JsBridgeActivity.this,
                    getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content), permissionStr),
                    false, false, resolveAction);
        }

        @Override
        public void onNeverAskAgain(int requestCode, String[] errorPermissions) {
            String permissionStr = CommonUtils.joinPermissionNames(errorPermissions);

            ConfirmDialog.OnConfirmListener resolveAction = new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(ConfirmDialog dialog) {
                    AppUtils.openAppSettingsForResult(JsBridgeActivity.this, 1);
                    dialog.dismiss();;
                }
            };

            AppUtils.showPermissionSettingDialog(JsBridgeActivity.this,
                    getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content), permissionStr),
                    false, false, resolveAction);
        }

        @Override
        public void onPartiallyGranted(int requestCode, String[] deniedPermissions) {
            LocationProvider.requestLocation(JsBridgeActivity.this, locationListener);
        }

        @Override
        public void onAlreadyGranted() {
            LocationProvider.requestLocation(JsBridgeActivity.this, locationListener);
        }
    };
    public LocationHandler locationHandler;
    public FileChooserHandler fileChooserHandler;
    public LoginHandler loginHandler;
    public PayHandler payHandler;
    public BroadcastReceiver payReceiver;

    public BridgeWebView webView;
    public RelativeLayout videoLayout;
    public RelativeLayout webLayout;
    public View customView;
    public ProgressBar progressBar;
    public TextView titleView;

    public String loadUrl;
    public String title;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from settings re-runs the permission request, and its outcome returns
        // through onRequestPermissionsResult case 1 to permissionListener.
        if (requestCode == 1 && resultCode != 2) {
            CommonUtils.requestPermissions(this, LocationPermissions.PERMISSIONS,
                    1, permissionListener);
        } else if (requestCode == 6) {
            if (fileChooserHandler != null && requestCode == 6) {
                if (resultCode == RESULT_OK) {
                    // The picker returns the chosen path in the "picturepath" extra.
                    String picturePath = data.getExtras().getString("picturepath");
                    if (picturePath != null && !"".equals(picturePath)) {
                        if (picturePath.contains(".jpg") || picturePath.contains(".png")
                                || picturePath.contains(".jpeg") || picturePath.contains(".PNG")
                                || picturePath.contains(".JPG") || picturePath.contains(".JPEG")) {
                            if (fileChooserHandler.callback != null) {
                                File f = new File(picturePath);
                                // Reads the whole file into memory; NO_WRAP keeps the base64 on
                                // one line so it can be used as a data URL.
                                String imgBase64 = Base64.encodeToString(AppUtils.readFileBytes(f),
                                        Base64.NO_WRAP);

                                // FileResult is an inner class, so it is created through the
                                // handler instance.
                                FileChooserHandler.FileResult result =
                                        fileChooserHandler.new FileResult();
                                result.data = "data:image/jpg;base64," + imgBase64;
                                result.name = f.getName();

                                Gson gson = new GsonBuilder().create();
                                // Gson turns the result's data and name fields into the JSON the
                                // page receives.
                                fileChooserHandler.callback.onCallBack(gson.toJson(result));
                            }
                        } else {
                            // For an unsupported type, only a toast is shown and the page's
                            // callback is not called.
                            CommonUtils.showToast(fileChooserHandler.activity, fileChooserHandler.activity.getResources().getString(R.string.chooseJPGorPNG));
                        }

                    }
                } else {
                    // A cancelled or failed pick answers the page with null.
                    fileChooserHandler.callback.onCallBack(null);
                }
            }
        } else if (requestCode == 1 && resultCode == 2) {
            //支付失败，取消
            if (payHandler != null) {
                // Status 2 and the handler's stored payData are sent to the page as JSON through
                // the pay callback.
                PayHandler.PayResult result = new PayHandler.PayResult(2, payHandler.payData);
                Gson gson = new Gson();
                payHandler.callback.onCallBack(gson.toJson(result));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.mx_statusbar_color), true);
        setContentView(R.layout.activity_js_bridge);

        videoLayout = findViewById(R.id.videoLayout);
        webLayout = findViewById(R.id.webLayout);

        loadUrl = getIntent().getStringExtra("loadUrl");

        RelativeLayout title_layout = findViewById(R.id.title_layout);
        titleView = title_layout.findViewById(R.id.common_title_name);
        View backView = title_layout.findViewById(R.id.common_title_back);
        backView.setOnClickListener(new JsBridgeBackListener(this));

        webView = findViewById(R.id.webView);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax(100);

        // Each name is the one the page's JavaScript calls, so renaming one breaks the page's
        // calls to it.
        webView.registerHandler("getAppConfig", new AppConfigHandler());
        locationHandler = new LocationHandler(this);
        fileChooserHandler = new FileChooserHandler(this);
        payHandler = new PayHandler(this);
        loginHandler = new LoginHandler(this);

        webView.registerHandler("getLocation", locationHandler);
        webView.registerHandler("showFileChooser", fileChooserHandler);
        webView.registerHandler("showToast", new ToastHandler(this));
        webView.registerHandler("getUserInfo", new UserInfoHandler());
        webView.registerHandler("startNavi", new NaviHandler(this));
        webView.registerHandler("pay", payHandler);
        webView.registerHandler("startLogin", loginHandler);
        webView.registerHandler("openExternalPage", new OpenExternalPageHandler(this));
        webView.registerHandler("refreshToken", new RefreshTokenHandler());
        webView.registerHandler("dispatchevent", new DispatchEventHandler());
        webView.registerHandler("goBack", new GoBackHandler(this,
                webView));

        // The bridge needs JavaScript; the other settings allow window.open, DOM storage and media
        // playback without a user tap.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // The client also gets the bridge view it serves.
        webView.setWebViewClient(new JsBridgeWebViewClient(this, webView));
        webView.setWebChromeClient(new JsBridgeChromeClient(this));

        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        payReceiver = new JsBridgeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_PAY_RESULT);
        instance.registerReceiver(payReceiver, intentFilter);
        // The URL is loaded as given in the extra, with no extra query parameters.
        webView.loadUrl(loadUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
        if (payReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    /**
     * Back first walks the page's history and falls through to the default handling only when
     * there is nothing to go back to.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            if (webView!=null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Pay completion returns as a new intent; the view is resumed because it was paused during
        // the external payment.
        super.onNewIntent(intent);
        webView.onResume();
        webView.resumeTimers();
        if (intent != null) {
            String payErrCode = intent.getStringExtra("payErrCode");
            if (payErrCode != null) {
                String payExtData = intent.getStringExtra("payExtData");
                String orderID = null;
                String pay_for = null;
                String result_url = null;
                try {
                    // Missing extras become "{}". getString throws on the first missing key, so
                    // that field and any later ones stay null.
                    JSONObject es = new JSONObject(payExtData == null ? "{}" : payExtData);
                    orderID = es.getString("order_id");
                    pay_for = es.getString("pay_for");
                    result_url = es.getString("result_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                boolean paySuccess = PayResultUtils.isPaySuccess(intent.getStringExtra("payType"), payErrCode);
                if (paySuccess) {
                    //支付成功后，跳转web或者原生预约详情
                    if ("2".equals(pay_for)) {
                        Intent detailIntent = new Intent(this, ReservationPaymentDetailActivity.class);
                        detailIntent.putExtra("feeID", orderID);
                        finishCloseableActivities();
                        startActivity(detailIntent);
                    } else {
                        finishCloseableActivities();
                        Intent pageIntent = new Intent(this, JsBridgeActivity.class);
                        pageIntent.putExtra("loadUrl", result_url);
                        finishCloseableActivities();
                        startActivity(pageIntent);
                    }
                } else {
                    //支付失败或用户取消支付
                    if (payHandler != null) {
                        // On failure the raw "payExtData" string, not payHandler.payData, goes
                        // back to the page with status 2.
                        PayHandler.PayResult result = new PayHandler.PayResult(2, payExtData);
                        Gson gson = new Gson();

                        payHandler.callback.onCallBack(gson.toJson(result));
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.pauseTimers();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 3 is routed to permissionCallback, which this class never assigns; code 1 matches
        // the location requests made in onActivityResult.
        switch (requestCode) {
            case 3:
                CommonUtils.handlePermissionsResult(this, 3, permissions, grantResults, permissionCallback);
                break;
            case 1:
                CommonUtils.handlePermissionsResult(this, 1, permissions, grantResults, permissionListener);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Restarts the page and its global JavaScript timers, which onPause stopped.
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

}
