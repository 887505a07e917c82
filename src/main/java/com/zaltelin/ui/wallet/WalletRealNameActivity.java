/*
 * Real-name information screen. onCreate sets the title, looks up the name, certificate number and
 * identity progress views, and disables the identity row. It then enqueues one getRealNameInfo
 * request, whose reply goes to RealNameInfoCallback constructed with this activity. The request is
 * made only in onCreate, so returning to the screen does not send it again.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import lib.app.ui.wallet.IdentityClickListener;
import lib.app.ui.wallet.RealNameBackListener;
import lib.app.ui.wallet.RealNameInfoCallback;
import core.payment.common.support.util.CommonUtils;
import lib.sdk.net.api.wallet.WalletApi;
import lib.sdk.net.request.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名信息
 */
public class WalletRealNameActivity extends BaseActivity {

    public LinearLayout identityRootLayout;
    public TextView identityProgressTypeText;
    public ImageView gotoArrowsImage;
    public RelativeLayout identityClickLayout;
    public TextView realNameText;
    public TextView certificateNumText;
    public String certificateType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.real_name_layout);
        RelativeLayout layoutTitle = (RelativeLayout) findViewById(R.id.title_ly);
        layoutTitle.findViewById(R.id.common_title_back).setOnClickListener(new RealNameBackListener(this));
        TextView textTitle = (TextView) findViewById(R.id.common_title_name);
        textTitle.setText("实名信息");

        realNameText = (TextView) findViewById(R.id.real_name);
        certificateNumText = (TextView) findViewById(R.id.certificate_num);
        TextView certificateTypeText = (TextView) findViewById(R.id.certificate_type);

        identityRootLayout = (LinearLayout) findViewById(R.id.identity_root_layout);
        gotoArrowsImage = (ImageView) findViewById(R.id.goto_arrows_iv);
        identityProgressTypeText = (TextView) findViewById(R.id.identity_progress_type_tv);

        identityClickLayout = (RelativeLayout) findViewById(R.id.identity_click_layout);
        identityClickLayout.setOnClickListener(new IdentityClickListener(this));
        // The identity row is registered with IdentityClickListener but starts disabled, so taps
        // on it are ignored until it is enabled again.
        identityClickLayout.setEnabled(false);

        RealNameInfoCallback walletRealNameInfoCallback = new RealNameInfoCallback(this);
        HashMap<String, String> statusMap = new HashMap<>();
        if (!TextUtils.isEmpty(null)) {
            statusMap.put("auth_code", null);
        }
        if (!TextUtils.isEmpty(null)) {
            statusMap.put("is_desensitization", null);
        }
        Map<String, String> statusMapStr;
        if (statusMap.size() > 0) {
            statusMapStr = RequestBuilder.build(statusMap);
        } else {
            statusMapStr = RequestBuilder.build(null);
        }
        CommonUtils.getApiClient().create(WalletApi.class).getRealNameInfo(statusMapStr).enqueue(walletRealNameInfoCallback);
    }
}
