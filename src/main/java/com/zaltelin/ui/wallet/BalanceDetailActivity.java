/*
 * Shows one balance entry that BalanceListActivity sends in the intent. It reads the serialized
 * BalanceDetail and converts its amount from cents and its timestamp from seconds for display. The
 * amount's sign and colour depend on whether the entry is income.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.format.number.util.FormatUtils;
import core.payment.common.support.util.CommonUtils;
import app.core.pay.model.balance.BalanceDetail;
import app.parking.databinding.BalanceDetailLayoutBinding;
import app.parking.ui.wallet.BalanceDetailBackListener;

import java.math.BigDecimal;

public class BalanceDetailActivity extends BaseActivity {

    public BalanceDetailLayoutBinding binding;
    public BalanceDetail balance;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.balance_detail_layout);

        // The intent must carry this extra under the same key that BalanceListActivity writes,
        // because the code below reads balance without a null check.
        balance = (BalanceDetail) getIntent().getSerializableExtra("balanceDetail");

        binding.titleLayout.titleName.setText("余额详情");
        binding.titleLayout.titleBack.setOnClickListener(new BalanceDetailBackListener(this));

        String type = balance.getType();
        // amount is stored in cents
        BigDecimal divide = new BigDecimal(balance.getAmount()).divide(new BigDecimal(100));
        // Dividing by 100 always gives an exact result, so BigDecimal.divide cannot throw here.
        // For example, 1250 becomes 12.5 before it is formatted.
        String amountStr = FormatUtils.formatAmount(divide.doubleValue());
        // Only the exact type "income" gets a plus sign and the red colour. Any other value,
        // including null, is shown as an outgoing amount with a minus sign.
        if ("income".equals(type)) {
            binding.amountLabel.setText("入账金额");
            binding.amountText.setText("+" + amountStr);
            binding.amountText.setTextColor(getResources().getColor(R.color.common_red));
        } else {
            binding.amountLabel.setText("出账金额");
            binding.amountText.setText("-" + amountStr);
            binding.amountText.setTextColor(getResources().getColor(R.color.common_text_color));
        }
        String orderId = balance.getOrderId();
        binding.orderIdText.setText(FormatUtils.formatText(orderId));
        // getTime is in seconds, and multiplying by 1000.0 turns it into milliseconds. For
        // example, 12.5 becomes 12500 before the cast to long.
        binding.timeText.setText(CommonUtils.formatTime((long) (balance.getTime() * 1000.0)));
        binding.summaryText.setText(balance.getSummary());
        binding.noteText.setText(balance.getNote());

    }
}
