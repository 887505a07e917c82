/*
 * Shows one complaint or feedback entry, fetched by the id passed in the intent, and lets the user
 * rate how it was handled. Loading starts in onCreate behind a blocking progress dialog, and the
 * response or error goes to dedicated consumer classes that receive this activity. onEvaluateClick
 * opens a rating dialog whose choice is posted for the same id.
 */
package com.zaltelin.ui;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import app.parking.databinding.ActivityFeedbackDetailBinding;
import shared.app.ui.FeedbackDetailBackClickListener;
import shared.app.ui.FeedbackDetailErrorConsumer;
import shared.app.ui.FeedbackDetailLoadConsumer;
import shared.app.ui.FeedbackEvaluateConsumer;
import shared.app.ui.FeedbackEvaluateErrorConsumer;
import shared.app.ui.widget.dialog.EvaluateDialog;
import core.app.util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import shared.core.api.service.feedback.AdviceService;

import java.util.HashMap;

public class FeedbackDetailActivity extends BaseActivity {

    public ActivityFeedbackDetailBinding binding;
    public String feedbackId;
    public static final int REQUEST_CODE = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback_detail);
        binding.titleLayout.titleName.setText("我的投诉/反馈");
        binding.titleLayout.titleBack.setOnClickListener(new FeedbackDetailBackClickListener(this));
        // feedbackId is read once and reused by both the detail request and the evaluation
        // request.
        feedbackId = getIntent().getStringExtra("feedbackId");
        AppUtils.showProgressDialog(this,getResources().getString(R.string.pleawse_wait),getResources().getString(R.string.data_downloading),false,null);
        AppUtils.getApiClient().create(AdviceService.class).getFeedbackDetail(feedbackId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FeedbackDetailLoadConsumer(this), new FeedbackDetailErrorConsumer(this));
        AppUtils.trackPage(this,"feedback_detail");
    }

    public void onEvaluateClick(View view){
        EvaluateDialog dialog = new EvaluateDialog(this,R.style.Dialog, new EvaluateDialog.OnEvaluateListener() {
            @Override
            public void onEvaluate(int type) {
                AppUtils.showProgressDialog(FeedbackDetailActivity.this,getResources().getString(R.string.pleawse_wait),getResources().getString(R.string.data_downloading),false,null);
                // The rating is sent as a single-entry body keyed "evaluate_result_type"; for
                // example, a choice of 2 posts {evaluate_result_type=2}.
                HashMap<String, Object> map = new HashMap<>();
                map.put("evaluate_result_type",type);
                // The success consumer receives the chosen type as well as the activity, so it has
                // the rating that was sent.
                AppUtils.getApiClient().create(AdviceService.class).evaluateFeedback(feedbackId,map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FeedbackEvaluateConsumer(FeedbackDetailActivity.this,type), new FeedbackEvaluateErrorConsumer(FeedbackDetailActivity.this));
            }
        });
        dialog.show();
    }
}
