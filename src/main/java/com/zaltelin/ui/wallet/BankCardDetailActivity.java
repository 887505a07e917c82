/*
 * Shows one bank card. It fills the card view right away from the card type and bank code in the
 * intent, then requests the card's details by id. BankCardDetailCallback handles the reply. The
 * action button is passed to BankCardDetailActionListener.
 */
package com.zaltelin.ui.wallet;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.wallet.preferences.BankcardLayout;

import core.payment.common.support.util.CommonUtils;
import app.core.pay.api.card.BankCardService;
import common.net.api.sign.SignUtils;
import core.app.bank.BankNameFormatter;
import app.pay.CardTypeFormatter;
import core.support.view.helper.MapBuilder;
import app.parking.databinding.BankCardDetailLayoutBinding;
import app.parking.ui.wallet.BankCardDetailActionListener;
import app.parking.ui.wallet.BankCardDetailBackListener;
import app.parking.ui.wallet.BankCardDetailCallback;

import java.util.HashMap;

public class BankCardDetailActivity extends BaseActivity {

    public static final int defaultFlag = 0;
    public BankCardDetailLayoutBinding binding;
    public String bankCardId;
    public String bankCode;
    public int cardType;
    public BankcardLayout cardLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.bank_card_detail_layout);

        // The id arrives under the key "bandCardID", so the sender must use exactly that spelling.
        bankCardId = getIntent().getStringExtra("bandCardID");
        bankCode = getIntent().getStringExtra("bankCode");
        // -1 means no type was passed, and then the type label is left unset.
        cardType = getIntent().getIntExtra("cardType", -1);

        binding.titleLayout.titleName.setText("银行卡详情");
        binding.titleLayout.titleBack.setOnClickListener(new BankCardDetailBackListener(this));

        binding.actionButton.setOnClickListener(new BankCardDetailActionListener(this));

        if (cardType != -1)
            binding.bankcardLayout.setCardType(CardTypeFormatter.getCardTypeName(cardType));

        // Bank name, icon and background all come from the same code and are skipped together when
        // it is empty.
        if (CommonUtils.isNotEmpty(bankCode)) {
            binding.bankcardLayout.setCardVendor(BankNameFormatter.getBankName(bankCode));
            binding.bankcardLayout.setCardVendorImg(BankNameFormatter.getBankIcon(this, bankCode));
            binding.bankcardLayout.setCardVendorBg(BankNameFormatter.getBankBackground(this, bankCode));
        }

        // A second reference to the same view, kept in a public field.
        cardLayout = binding.bankcardLayout;

        BankCardDetailCallback callback = new BankCardDetailCallback(this);

        // The request body is signed over a map that holds bank_card_id.
        HashMap params = MapBuilder.mapOf(1, "bank_card_id", bankCardId);
        BankCardService repository = CommonUtils.getRetrofit().create(BankCardService.class);
        repository.getBankCardDetail(SignUtils.buildRequestBody(params)).enqueue(callback);
    }
}
