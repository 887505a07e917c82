/*
 * Shows the result of a successful withdrawal: the amount and the bank with its card tail, all
 * taken from the launching intent's extras. Back and onConfirmClick both just close the screen.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.app.bank.BankNameFormatter;
import core.app.ui.wallet.SuccessTitleBackListener;
import core.money.format.util.MoneyUtils;

/**
* 提现成功结果提示
*/
public class WithdrawSuccessActivity extends BaseActivity {

    /**
     * The literal 00 is octal and equals 0.
     */
    public static final int DEFAULT_CODE = 00;

    @Override
    public void onBackPressed(){
        // Back finishes directly, without calling super.onBackPressed.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_success_layout);         //提现申请结果提示UI

        RelativeLayout titleLayout = findViewById(R.id.recharge_success_title_layout);
        TextView title = titleLayout.findViewById(R.id.common_title_name);
        title.setText("提现成功");
        titleLayout.findViewById(R.id.common_title_back).setOnClickListener(new SuccessTitleBackListener(this));

        //提现金额(分)
        String resultCode = getIntent().getStringExtra("amount");
        //银行卡号尾号
        String bankCode = getIntent().getStringExtra("card_id_tail");
        //银行编码
        String bankInfo = getIntent().getStringExtra("bank_code");
        TextView valueView = findViewById(R.id.recharge_value_tv);
        TextView typeView = findViewById(R.id.recharge_type_tv);
        try {
            // resultCode holds the "amount" extra in cents; for example "150000" becomes 1500.0,
            // which is formatted and prefixed with "¥".
            double numValue = Double.valueOf(resultCode).doubleValue() / 100.0;
            String rmbAmount = MoneyUtils.formatAmount(numValue);
            valueView.setText("¥" + rmbAmount);
        } catch (NumberFormatException e) {
            // Text that is not a number leaves the amount blank instead of closing the screen.
            valueView.setText("");
            e.printStackTrace();
        }
        // bankInfo holds the "bank_code" extra and bankCode holds the "card_id_tail" extra, so the
        // text reads as the bank name followed by the card tail in brackets.
        String bankPrompt = BankNameFormatter.getBankName(bankInfo);
        //对描述语进行拼结
        typeView.setText(bankPrompt+"("+bankCode+")");
    }

    /**
     * Closes the screen, the same as pressing back.
     */
    public void onConfirmClick(View view) {
       finish();
    }
}
