/*
 * Shows the about screen: the shared title bar gets a caption and a back button that finishes the
 * activity, the version from AppConfig is shown, and two click handlers open the user agreement
 * and contact pages.
 */
package com.zaltelin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.sdk.auth.model.config.AppConfig;

public class AboutActivity extends BaseActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_about);

        RelativeLayout titleRelativeLayout = (RelativeLayout) findViewById(R.id.title);
        final ImageButton back = (ImageButton) titleRelativeLayout.findViewById(R.id.common_title_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) titleRelativeLayout.findViewById(R.id.common_title_name);
        title.setText("关于我们");
        TextView versionTV = (TextView) findViewById(R.id.version);
        // Shows the text "version " followed by the stored version name, for example a name of 2.1
        // displays "version 2.1".
        versionTV.setText("version " + AppConfig.getInstance().versionName);
    }

    /**
     * Takes a View so it matches the signature Android requires for android:onClick handlers named
     * in a layout.
     */
    public void onUserAgreementClick(View view){
        Intent intent = new Intent(this, MeUserAgreementActivity.class);
        startActivity(intent);
    }

    /**
     * Starts the contact page on top of this one without finishing the about screen, so back
     * returns here.
     */
    public void onContactUsClick(View view){
        Intent intent = new Intent(this, ContactUsActivity.class);
        startActivity(intent);
    }
}
