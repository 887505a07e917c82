/*
 * Shows a recharge receipt built only from the intent extras amount, card_id_tail and bank_code;
 * no request is made. The confirm button and the back key both just finish the screen, while the
 * title back arrow is handled by RechargeBackListener.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.shared.payment.util.PayUtils;
import core.app.bank.BankNameFormatter;
import core.app.ui.callback.RechargeBackListener;

public class RechargeSuccessActivity extends BaseActivity {
    public final static int defaultCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_success_layout);

        RelativeLayout title = findViewById(R.id.recharge_success_title_layout);
        TextView titleName = title.findViewById(R.id.common_title_name);
        titleName.setText("充值成功");
        View backImage = title.findViewById(R.id.common_title_back);
        backImage.setOnClickListener(new RechargeBackListener(this));

        Intent intent = getIntent();
        String amount = intent.getStringExtra("amount");
        String cardIdTail = intent.getStringExtra("card_id_tail");
        String bankCode = intent.getStringExtra("bank_code");

        TextView rechargeFee = (TextView)findViewById(R.id.recharge_value_tv);
        TextView rechargeType = (TextView)findViewById(R.id.recharge_type_tv);

        try {
            // The amount string is divided by 100 before formatting, so "1250" becomes 12.5 and is
            // passed to formatAmount. A non-numeric amount leaves the text empty.
            rechargeFee.setText("¥" + PayUtils.formatAmount(Double.valueOf(amount) / 100));
        } catch (NumberFormatException e) {
            rechargeFee.setText("");
            e.printStackTrace();
        }

        // The bank code is turned into a display name, with the card tail in brackets after it,
        // for example name(1234).
        rechargeType.setText(BankNameFormatter.getBankName(bankCode) + "(" + cardIdTail + ")");
    }

    public void onConfirmClick(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
