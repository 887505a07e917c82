/*
 * Contact screen: it sets its title, makes the back button finish the activity, and shows the app
 * version from AppConfig after a "version " prefix.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.sdk.auth.model.config.AppConfig;
import app.support.tools.outline.OutlineSupport;
import app.parking.databinding.ActivityContactUsBinding;

public class ContactUsActivity extends BaseActivity {
    public ActivityContactUsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityContactUsBinding) DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        binding.titleBar.titleText.setText("联系我们");
        // The back button only finishes this activity; no result is set.
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.versionText.setText(OutlineSupport.newStringBuilder("version ").append(AppConfig.getInstance().version).toString());
    }
}
