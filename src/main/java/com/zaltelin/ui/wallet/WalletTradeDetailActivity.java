/*
 * Shows the details of one bill. onCreate reads "payType" and "payOrderId" from the launching
 * intent, shows a loading dialog and sends one of three queries: a deduct-order query, a
 * refund-order query, or a pay-order query for any other type. The reply goes to a callback object
 * that holds this activity, and it can fill the data-binding layout through the public binding
 * field. getPayTypeLabel turns a pay-channel code, plus card info for bank cards, into the label
 * shown for the payment method.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;

import core.app.bank.BankNameFormatter;
import app.parking.databinding.WalletBillDetailLayoutBinding;
import core.app.ui.wallet.DeductQueryCallback;
import core.app.ui.wallet.DetailTitleBackListener;
import core.app.ui.wallet.PayQueryCallback;
import core.app.ui.wallet.RefundQueryCallback;
import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import shared.sdk.pay.net.api.PayAuthApi;
import core.payment.wallet.api.deduct.PayAuthService;
import core.payment.wallet.api.order.PayOrderApi;
import core.payment.wallet.api.order.PayOrderService;
import core.payment.wallet.entity.response.BankCardInfo;
import core.payment.wallet.request.RequestHelper;

import java.util.HashMap;

public class WalletTradeDetailActivity extends BaseActivity {

    /**
     * The literal 00 is octal and equals 0.
     */
    public static final int DEFAULT_CODE = 00;

    public WalletBillDetailLayoutBinding binding;

    public PayAuthApi deductQueryModel;
    public PayOrderApi payQueryModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.wallet_bill_detail_layout);
        deductQueryModel = new PayAuthApi();
        payQueryModel = new PayOrderApi();

        // This may be null when the extra is missing; the equals checks below are called on the
        // constants, so null reaches the final branch and is queried as a pay order.
        String type = getIntent().getStringExtra("payType");
        //对界面内容进行初始化
        binding.titleLayout.commonTitleBack.setOnClickListener(new DetailTitleBackListener(this));
        binding.titleLayout.commonTitleName.setText("账单详情");

        if("deduct".equals(type)){
            AppUtils.showLoadingDialog(this,
                    getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading),
                    false, null);
            HashMap<String, String> params = new HashMap<>();
            // The same "payOrderId" extra is sent under a different request key in each branch:
            // deduct_order_id here, business_id for refunds and pay_order_id otherwise.
            params.put("deduct_order_id", getIntent().getStringExtra("payOrderId"));
            CommonUtils.getRetrofit().create(PayAuthService.class)
                    .queryDeductOrder(RequestHelper.buildRequestBody(params))
                    .enqueue(new DeductQueryCallback(this));
        }else if("refund".equals(type)){
            AppUtils.showLoadingDialog(this,
                    getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading),
                    false, null);
            HashMap<String, String> params = new HashMap<>();
            params.put("business_id", getIntent().getStringExtra("payOrderId"));
            CommonUtils.getRetrofit().create(PayOrderService.class)
                    .queryRefundOrder(RequestHelper.buildRequestBody(params))
                    .enqueue(new RefundQueryCallback(this));
            // The refund labels and refund section are set right after enqueueing, before any
            // reply arrives, so they are in place whatever the query returns.
            binding.timeLabel.setText("退款时间");
            binding.payTypeLabel.setText("退款方式");
            binding.refundLayout.setVisibility(View.VISIBLE);
        }else{
            AppUtils.showLoadingDialog(this,
                    getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading),
                    false, null);
            HashMap<String, String> params = new HashMap<>();
            // Any type other than "deduct" or "refund", including null, is looked up as a normal
            // payment.
            params.put("pay_order_id", getIntent().getStringExtra("payOrderId"));
            CommonUtils.getRetrofit().create(PayOrderService.class)
                    .queryPayOrder(RequestHelper.buildRequestBody(params))
                    .enqueue(new PayQueryCallback(this));
        }


    }

    /**
     * 判断使用的支付方式
     */
    public final String getPayTypeLabel(String payChannel,BankCardInfo info){
        // Each check calls equals on the constant, so a null payChannel matches none of them and
        // falls through to "".
        if("BALANCE".equals(payChannel)){
            return "余额";
        }
        if("BANK_CARD".equals(payChannel)){
            // A bank-card label needs info to be non-null and both the bank code and card tail to
            // be non-empty; for example a tail of "1234" gives the formatted bank name followed by
            // "(1234)". Otherwise the label is "".
            return info!=null && CommonUtils.isNotEmpty(info.getBankCode()) && CommonUtils.isNotEmpty(info.getCardTail())?
                BankNameFormatter.getBankName(info.getBankCode())+"("+info.getCardTail()+")":"";
        }
        if("DED_BALANCE".equals(payChannel)){
            return "余额代扣";
        }
        if("DED_BANK_CARD".equals(payChannel)){
            return "银行卡代扣";
        }
        if("QRCODE".equals(payChannel)){
            return "主扫二维码";
        }
        if("QRCODE_ISV".equals(payChannel)){
            return "被扫二维码";
        }
        if("PUBLIC".equals(payChannel)){
            return "公众号支付";
        }
        // Any channel not listed above, and null, gives an empty label.
        return "";
    }


}
