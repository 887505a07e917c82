/*
 * Shows the problem feedback screen with a title bar whose back button closes the activity.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

/**
 * 问题反馈
 */

public class ProblemFeedbackActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback);


        RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
        ImageButton btn_left = (ImageButton) title.findViewById(R.id.common_title_back);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one in the back stack.
                finish();
            }
        });
        // title
        TextView title_name = (TextView) title.findViewById(R.id.common_title_name);
        title_name.setText("问题反馈");
    }

}
