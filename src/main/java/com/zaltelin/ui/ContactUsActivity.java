package com.zaltelin.ui;

import android.os.Bundle;
import android.view.View;

import c.k.f_2;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.biz.base.app.config.AppConfig;
import app.main.databinding.ActivityContactUsBinding;

/**
 * Contact screen. The back button finishes it, and the version is shown from AppConfig.
 */
public class ContactUsActivity extends BaseActivity {
    public ActivityContactUsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityContactUsBinding) f_2.d(this, R.layout.activity_contact_us);
        binding.titleBar.titleText.setText("联系我们");
        binding.titleBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The label reads "version " followed by AppConfig's version value.
        binding.versionText.setText(d.c.a.a.a.w("version ").append(AppConfig.getInstance().version).toString());
    }
}
