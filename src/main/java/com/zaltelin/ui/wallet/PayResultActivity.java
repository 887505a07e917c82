/*
 * Shows a payment result after an order is paid. onCreate reads the orderID, payType, payFor and
 * supportContinuePay extras and styles the buttons. It then looks up a PayHandler for payFor and
 * asks it to query the result, with PayResultCallback receiving the answer. Back and complete tell
 * the handler through notifyPayResult with 2, continue calls continuePay, and all three then
 * finish the screen. If no handler is found for payFor, the screen closes before any query is
 * made.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.shared.payment.util.PayUtils;
import core.app.payment.handler.base.PayHandler;
import core.app.util.AppUtils;
import core.app.ui.callback.PayResultBackListener;
import core.app.ui.callback.PayResultCallback;

public class PayResultActivity extends BaseActivity {
    /**
     * Set only in onCreate. It stays null when the lookup for payFor fails, which is why every
     * exit method checks it before use.
     */
    public PayHandler payHandler;
    public boolean supportContinuePay;
    public String orderId;
    public String payType;
    public String payFor;
    public Button continueButton;
    public Button completeButton;
    public TextView totalFeeView;
    public TextView payTypeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        RelativeLayout paySuccessTitle = findViewById(R.id.uupay_result_title);
        TextView titleName = paySuccessTitle.findViewById(R.id.common_title_name);
        titleName.setText("支付成功");

        View backImage = paySuccessTitle.findViewById(R.id.common_title_back);
        backImage.setOnClickListener(new PayResultBackListener(this));

        totalFeeView = (TextView)findViewById(R.id.total_fee_val);
        payTypeView = (TextView)findViewById(R.id.pay_type_val);
        continueButton = (Button)findViewById(R.id.pay_continue_btn);
        completeButton = (Button)findViewById(R.id.pay_complete_btn);

        orderId = getIntent().getStringExtra("orderID");
        payType = getIntent().getStringExtra("payType");
        payFor = getIntent().getStringExtra("payFor");
        supportContinuePay = getIntent().getBooleanExtra("supportContinuePay", false);
        // With continuing allowed, both buttons show and complete takes the
        // theme_rect_corners_selecter style with the common text color. Otherwise continue is
        // removed from the layout with GONE and complete takes theme_btn_bg_selector with white
        // text.
        if(supportContinuePay){
            continueButton.setVisibility(View.VISIBLE);
            completeButton.setBackgroundResource(R.drawable.theme_rect_corners_selecter);
            completeButton.setTextColor(getResources().getColor(R.color.common_text_color));
        } else {
            continueButton.setVisibility(View.GONE);
            completeButton.setBackgroundResource(R.drawable.theme_btn_bg_selector);
            completeButton.setTextColor(getResources().getColor(R.color.whiteColor));
        }
        payHandler = PayUtils.getPayHandler(payFor, null);
        // Without a handler there is nothing to query or notify, so the screen closes early and
        // the progress dialog is never shown.
        if(payHandler == null){
            finish();
            return;
        }
        AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                getResources().getString(R.string.data_downloading),
                false, null);

        PayResultCallback callback = new PayResultCallback(this);
        payHandler.queryPayResult(this, orderId, callback);
    }

    @Override
    public void onBackPressed() {
        if(payHandler != null){
            // The back key does the same as the complete button, so the handler is notified
            // whichever way the user leaves.
            payHandler.notifyPayResult(this, orderId, payType, 2, null);
        }

        finish();
    }

    public void onPayContinueClick(View view) {
        if(payHandler != null){
            // Continuing hands control back to the handler for the same order instead of reporting
            // a result.
            payHandler.continuePay(this, orderId, null);
        }

        finish();
    }

    public void onPayCompleteClick(View view) {
        if(payHandler != null){
            payHandler.notifyPayResult(this, orderId, payType, 2, null);
        }

        finish();
    }
}
