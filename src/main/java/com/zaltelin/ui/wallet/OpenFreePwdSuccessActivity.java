/*
 * Confirms that password-free payment has been opened. The title back arrow and the finish button
 * both call finishActivitiesOfClasses with this screen, OpenFreePwdAuthenticationActivity and
 * OpenFreePwdActivity. Leaving here therefore closes the whole opening flow at once instead of
 * stepping back to the password screen.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.OpenFreePwdSuccessLayoutBinding2;

public class OpenFreePwdSuccessActivity extends BaseActivity {

    public OpenFreePwdSuccessLayoutBinding2 binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.open_free_pwd_success_layout);

        binding.titleLayout.titleName.setText(getResources().getString(R.string.open_fee_pwd_success_text));
        binding.titleLayout.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivitiesOfClasses(OpenFreePwdSuccessActivity.class,
                            OpenFreePwdAuthenticationActivity.class, OpenFreePwdActivity.class);
            }
        });
    }

    /**
     * Bound from the layout; it does the same as the back arrow, so both exits close the same
     * three screens.
     */
    public void onFinishClick(View view){
        finishActivitiesOfClasses(OpenFreePwdSuccessActivity.class,
                OpenFreePwdAuthenticationActivity.class, OpenFreePwdActivity.class);
    }
}
