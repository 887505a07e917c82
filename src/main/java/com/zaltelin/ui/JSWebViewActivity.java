/*
 * Shows a JSWebView page and handles its native side: picking a photo, pay results and the WebView
 * lifecycle. The web client, chrome client, back listener and pay receiver are all given this
 * activity and read or write its public fields directly, so those fields are shared state. Once
 * filePathCallback is set and permission is handled, addPhoto opens AddPhotoActivity.
 * onActivityResult then shrinks the chosen image, rotates it by its EXIF tag, saves it as a PNG
 * and hands the file Uri back to the page. Pay outcomes arrive through onNewIntent or the local
 * pay receiver, which is registered in onCreate and unregistered in onDestroy.
 */
package com.zaltelin.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.web.JSWebView;

import app.common.core.base.util.CommonUtils;
import core.sdk.auth.model.config.AppConfig;
import app.common.permission.PermissionCallback;
import lib.kit.ui.StatusBarUtils;
import app.parking.constant.BroadcastActions;
import app.parking.ui.JSWebChromeClient;
import app.parking.ui.JSWebViewBackListener;
import app.parking.ui.JSWebViewClient;
import app.parking.ui.JSWebViewReceiver;
import app.parking.ui.web.ActivityResultCallback;
import app.parking.ui.web.JSWebViewActionListener;
import core.parking.ui.widget.dialog.ConfirmDialog;
import core.app.util.AppUtils;
import app.parking.web.pay.PayResultUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the view's action listener in onCreate, so JSWebView can call back into the
 * activity.
 */
public class JSWebViewActivity extends BaseActivity implements JSWebViewActionListener {
    /**
     * Request code that addPhoto passes to startActivityForResult and that onActivityResult
     * matches; it must not clash with request code 1, which the pay flow uses.
     */
    private final static int PHOTO_REQUEST_GALLERY = 6;

    /**
     * Pending file-chooser answer for the page; each branch that handles the photo result calls
     * onReceiveValue once and then clears this field, and a null value tells the page nothing was
     * picked.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public PermissionCallback permissionCallback;
    /**
     * Any grant (full, partial or earlier) goes straight to the photo picker; a plain denial does
     * nothing; "never ask again" shows a dialog that leads to the app settings.
     */
    public PermissionCallback permissionListener = new PermissionCallback() {
        @Override
        public void onGranted() {
            addPhoto(JSWebViewActivity.this);
        }

        @Override
        public void onDenied(int requestCode, String[] deniedPermissions) {

        }

        @Override
        public void onNeverAskAgain(int requestCode, String[] errorPermissions) {
            // The joined permission names fill the %s of the dialog content string.
            String permissionStr = CommonUtils.joinPermissionNames(errorPermissions);

            ConfirmDialog.OnConfirmListener resolveAction = new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm(ConfirmDialog dialog) {
                    AppUtils.openAppSettings(JSWebViewActivity.this);
                    dialog.dismiss();
                }
            };

            AppUtils.showPermissionDialog(JSWebViewActivity.this,
                    getString(R.string.need_get_permission_tip),
                    String.format(getString(R.string.need_get_permission_content), permissionStr),
                    false, resolveAction);
        }

        @Override
        public void onPartiallyGranted(int requestCode, String[] deniedPermissions) {
            addPhoto(JSWebViewActivity.this);
        }

        @Override
        public void onAlreadyGranted() {
            addPhoto(JSWebViewActivity.this);
        }
    };
    /**
     * One-shot override: when set, it gets the next activity result in place of the built-in
     * handling and is cleared right after, so later results go back to the switch below.
     */
    public ActivityResultCallback activityResultCallback;
    /**
     * Kept in a field only so onDestroy can unregister the same instance.
     */
    public BroadcastReceiver payReceiver;

    public JSWebView webView;
    public RelativeLayout videoLayout;
    public RelativeLayout webLayout;
    public View customView;
    public ProgressBar progressBar;
    public TextView titleView;

    public String loadUrl;
    public String title;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityResultCallback != null) {
            activityResultCallback.onActivityResult(requestCode, resultCode, data);
            activityResultCallback = null;
        } else {
            switch (requestCode) {
                //选择相片返回
                case PHOTO_REQUEST_GALLERY:
                    if (resultCode == RESULT_OK) {
                        // The picker returns the chosen path in the "picturepath" extra.
                        String picturePath = data.getExtras().getString("picturepath");
                        if (picturePath != null && !"".equals(picturePath)) {
                            // Matches by substring, and only all-lower or all-upper extensions, so
                            // a ".Jpg" path goes to the toast branch.
                            if (picturePath.contains(".jpg") || picturePath.contains(".png")
                                    || picturePath.contains(".jpeg") || picturePath.contains(".PNG")
                                    || picturePath.contains(".JPG") || picturePath.contains(".JPEG")) {
                                String cameraPath = AppUtils.getPhotoDir(this).getAbsolutePath();
                                //压缩图片并设置角度
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // The first decode fills only outWidth and outHeight and allocates
                                // no pixels, so the sample size can be chosen before any memory is
                                // used.
                                options.inJustDecodeBounds = true;// 只解码图片尺寸
                                options.inDither = false;
                                options.inPurgeable = true;
                                options.inInputShareable = true;
                                BitmapFactory.decodeFile(picturePath, options);
                                int sca = 1;
                                // 当图片宽或高大于200时才缩放，否则直接使用原图
                                if (options.outHeight > 200 || options.outWidth > 200) {
                                    // Each ratio is the side divided by 200 and rounded; the
                                    // smaller one is kept so both sides stay at least about 200.
                                    // For 4000x3000, the ratios are 20 and 15, so sca is 15, which
                                    // the decoder rounds down to a power of two, 8, giving
                                    // 500x375. For 250x250, 1.25 rounds to 1, so there is no
                                    // scaling.
                                    int heightRatio = Math.round((float) options.outHeight / 200);
                                    int widthRatio = Math.round((float) options.outWidth / 200);
                                    sca = heightRatio < widthRatio ? heightRatio : widthRatio;
                                }
                                Log.i("scale", "scal =" + sca);
                                // The second decode loads pixels at the chosen sample size.
                                options.inJustDecodeBounds = false;
                                options.inSampleSize = sca;
                                Bitmap decoded = BitmapFactory.decodeFile(picturePath, options);
                                // If the file cannot be decoded, the page gets null and the break
                                // leaves the switch before any bitmap work.
                                if (decoded == null) {
                                    if (filePathCallback != null) {
                                        filePathCallback.onReceiveValue(null);
                                        filePathCallback = null;
                                    }
                                    break;
                                }
                                // Works on an ARGB_8888 copy, so every later step uses one pixel
                                // format whatever the source format was.
                                Bitmap bitmap = decoded.copy(Bitmap.Config.ARGB_8888, false);
                                // Stays 0 if the EXIF data cannot be read, and mirrored or
                                // transposed orientations also fall to 0, so those images are used
                                // unrotated.
                                int degree = 0;
                                try {
                                    int angle = 0;
                                    ExifInterface exifInterface = new ExifInterface(picturePath);
                                    int orientation = exifInterface.getAttributeInt(
                                            ExifInterface.TAG_ORIENTATION,
                                            ExifInterface.ORIENTATION_NORMAL);// 默认方向为正常
                                    // 根据Exif方向确定旋转角度
                                    switch (orientation) {
                                        case ExifInterface.ORIENTATION_ROTATE_90:
                                            angle = 90;
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_180:
                                            angle = 180;
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_270:
                                            angle = 270;
                                            break;
                                        default:
                                            break;
                                    }
                                    degree = angle;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // 设置旋转角度
                                Matrix matrix = new Matrix();
                                matrix.postRotate(degree);
                                System.out.println("angle2=" + degree);
                                // 生成新的bitmap（旋转角度后）
                                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                ByteArrayOutputStream b = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality argument has no effect; the
                                // saved file is a PNG even when the input was a JPEG.
                                rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 100, b);// 压缩后的数据写入b
                                byte[] photodata = b.toByteArray();
                                File f = null;
                                try {
                                    // If saving throws, f stays null and the page gets a null
                                    // result below.
                                    f = AppUtils.saveToFile(photodata, cameraPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // createBitmap may return the source bitmap itself when the
                                    // matrix changes nothing (degree 0), so each recycle is
                                    // guarded to avoid recycling the same object twice.
                                    if (!rotatedBitmap.isRecycled()) {
                                        rotatedBitmap.recycle();
                                    }
                                    if (!bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                }
                                Uri uri = f != null ? Uri.fromFile(f) : null;
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
                                    filePathCallback = null;
                                }

                            } else {
                                // The chooser is answered with null before the toast, so the page
                                // is not left waiting.
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(null);
                                    filePathCallback = null;
                                }
                                CommonUtils.showToast(this, getResources().getString(R.string.chooseJPGorPNG));
                            }
                        }

                    } else {
                        // The picker was cancelled or failed, so the page gets null.
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                    }
                    break;
                case 1:
                    // Only result code 2 tells the page about the failure; any other result for
                    // request 1 is ignored.
                    if (resultCode == 2) {
                        //支付失败，取消
                        if (webView != null) {
                                webView.callJs("payFailed", null);
                        }
                    }

                default:
                    break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.mx_statusbar_color), true);
        setContentView(R.layout.activity_js_webview);

        videoLayout = findViewById(R.id.videoLayout);
        webLayout = findViewById(R.id.webLayout);

        // The start URL comes from the "loadUrl" extra; onNewIntent uses the same key when it
        // reopens this activity.
        loadUrl = getIntent().getStringExtra("loadUrl");

        RelativeLayout title_layout = findViewById(R.id.title_layout);
        titleView = title_layout.findViewById(R.id.common_title_name);
        View backView = title_layout.findViewById(R.id.common_title_back);
        backView.setOnClickListener(new JSWebViewBackListener(this));

        webView = findViewById(R.id.wv);
        webView.setActionListener(this);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax(100);

        // The clients get this activity so they can update the progress bar, the title and the
        // video and file-chooser fields.
        webView.setWebViewClient(new JSWebViewClient(this));
        webView.setWebChromeClient(new JSWebChromeClient(this));

        // Pay results broadcast inside the app reach JSWebViewReceiver while this activity is
        // alive.
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(this);
        payReceiver = new JSWebViewReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ACTION_PAY_RESULT);
        instance.registerReceiver(payReceiver, intentFilter);

        // Appends the version and pay flags as query parameters. For "p" the result is
        // "p?versionName=…&isSupportWXPay=true"; "p?a=1" gets "&" before them; "p?" gets no
        // separator.
        if (CommonUtils.shouldAppendAppInfo(loadUrl)) {
            boolean isSupportWXPay = true;
            StringBuilder stringBuilder = new StringBuilder(loadUrl);
            if (!loadUrl.contains("?")) {
                stringBuilder.append("?");
            } else if (!loadUrl.endsWith("?")) {
                stringBuilder.append("&");
            }
            stringBuilder.append("versionName=").append(AppConfig.getInstance().versionName).append("&isSupportWXPay=").append(isSupportWXPay);
            loadUrl = stringBuilder.toString();
        }

        // Remote WebView debugging is on only when the app build is debuggable; the setting is
        // process-wide.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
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
     * Back first steps through the page's history and falls through to the default handling only
     * when there is nothing to go back to.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            String url = webView.getUrl();
            if (webView!=null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A finished external payment comes back as a new intent carrying "payErrCode"; the view is
     * resumed because it was paused while the payment screen was in front.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        webView.onResume();
        webView.resumeTimers();
        if (intent != null) {
            String payErrCode = intent.getStringExtra("payErrCode");
            if (payErrCode != null) {
                // Clears the view's flag that another pay method is in progress, since a result
                // has now arrived.
                webView.setOtherPayWayPaying(false);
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
                // Success is decided from the pay type and error code together.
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
                        Intent pageIntent = new Intent(this, JSWebViewActivity.class);
                        pageIntent.putExtra("loadUrl", result_url);
                        finishCloseableActivities();
                        startActivity(pageIntent);
                    }
                } else {
                    //支付失败或用户取消支付
                    webView.callJs("payFailed", null);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers is global and pauses JavaScript timers in every WebView of the process;
        // onResume and onNewIntent restart them.
        webView.pauseTimers();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 3 is routed here, to permissionCallback, which this class never
        // assigns itself.
        switch (requestCode) {
            case 3:
                CommonUtils.handlePermissionsResult(this, 3, permissions, grantResults, permissionCallback);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();

        boolean otherPayWayPaying = webView.otherPayWayPaying;
    }

    /**
     * Static and takes the activity explicitly so collaborators can start the picker. The result
     * reaches the PHOTO_REQUEST_GALLERY branch unless activityResultCallback is set by then.
     */
    public static void addPhoto(JSWebViewActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AddPhotoActivity.class);
        activity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

}
