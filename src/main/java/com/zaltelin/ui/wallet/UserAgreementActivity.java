/*
 * Shows the user agreement screen, whose back button only finishes the activity. Each of the two
 * click handlers opens WebViewActivity and chooses the page solely through the integer loadUrl
 * extra, 6 for the payment agreement and 5 for the other panel.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.web.WebViewActivity;

public class UserAgreementActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_agreement_layout);
		RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
		title.findViewById(R.id.common_title_back).setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                finish();
	            }
	        });
		TextView textView = (TextView) findViewById(R.id.common_title_name);
		textView.setText("用户协议");
	}

	public void onPayAgreementClick(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("loadUrl", 6);
        startActivity(intent);
    }

    public void onSelfPannelClick(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("loadUrl", 5);
        startActivity(intent);
    }
}
