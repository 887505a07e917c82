/*
 * Shows a titled screen of agreement entries. Each click handler opens WebViewActivity with its
 * own integer in the loadUrl extra and passes on whether this screen was opened from the agreement
 * policy flow. The title bar's back button only finishes the activity.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.web.WebViewActivity;

public class MeUserAgreementActivity  extends BaseActivity {

    /**
     * Read from the launching intent in onCreate, false when the extra is absent, and forwarded
     * unchanged in every WebViewActivity intent.
     */
    public boolean fromUserAgreementPolicy=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_user_agreement);
        /*设置标题栏*/
        RelativeLayout titleLayout = ((RelativeLayout) findViewById(R.id.title));
        View backButton = titleLayout.findViewById(R.id.common_title_back);
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTextView = (TextView) findViewById(R.id.common_title_name);
        titleTextView.setText("用户协议");


        fromUserAgreementPolicy = getIntent().getBooleanExtra("isFromUserAgreementPolicy",false);


    }


    /**
     * The five handlers differ only in the loadUrl value (5, 6, 8, 9 or 10); the rest of each
     * intent is built the same way.
     */
    public void onSelfPannelClick(View view){

        Intent i = new Intent();
        i.setClass(this, WebViewActivity.class);
        i.putExtra("loadUrl",5);
        i.putExtra("isFromUserAgreementPolicy", fromUserAgreementPolicy);
        startActivity(i);
    }

    public void onPayAgreementClick(View view){

        Intent i = new Intent();
        i.setClass(this, WebViewActivity.class);
        i.putExtra("loadUrl", 6);
        i.putExtra("isFromUserAgreementPolicy", fromUserAgreementPolicy);
        startActivity(i);
    }


    public void onPrivacyAgreementClick(View view){

        Intent i = new Intent();
        i.setClass(this, WebViewActivity.class);
        i.putExtra("loadUrl", 8);
        i.putExtra("isFromUserAgreementPolicy", fromUserAgreementPolicy);
        startActivity(i);
    }

    public void onServerRuleClick(View view){

        Intent i = new Intent();
        i.setClass(this, WebViewActivity.class);
        i.putExtra("loadUrl", 9);
        i.putExtra("isFromUserAgreementPolicy", fromUserAgreementPolicy);
        startActivity(i);

    }

    public void onRechargeServiceClick(View view){

        Intent i = new Intent();
        i.setClass(this, WebViewActivity.class);
        i.putExtra("loadUrl", 10);
        i.putExtra("isFromUserAgreementPolicy", fromUserAgreementPolicy);
        startActivity(i);

    }
}
