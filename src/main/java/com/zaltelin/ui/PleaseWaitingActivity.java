/*
 * Shows a placeholder screen whose title is chosen from the "formType" extra, with the back button
 * wired to a listener that is given this activity.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import base.app.ui.WaitingBackClickListener;

public class PleaseWaitingActivity extends BaseActivity {
    public String formType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_please_waiting);

        formType = getIntent().getStringExtra("formType");

        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        TextView tv = (TextView) titleLayout.findViewById(R.id.common_title_name);
        // Only three form types set a title; any other value, including a missing extra, leaves
        // the layout's default title text, and calling equals on the literal avoids a null check.
        if ("home_menu_life_mall".equals(formType)) {
            tv.setText(getResources().getString(R.string.life_mall));
        } else if ("home_menu_charging_station".equals(formType)) {
            tv.setText(getResources().getString(R.string.charging_station));
        } else if ("me_wallet".equals(formType)) {
            tv.setText(getResources().getString(R.string.wallet));
        }

        findViewById(R.id.common_title_back).setOnClickListener(new WaitingBackClickListener(this));
    }

}
