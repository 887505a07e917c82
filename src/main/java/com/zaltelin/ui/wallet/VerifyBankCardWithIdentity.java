/*
 * Collects bank card details for a user whose identity is already known and submits them to the
 * bank card API. onCreate fills VerifyBankCardLayout from Intent extras and the session mobile and
 * links the custom number keyboard to the phone field's focus. onAgreeBtnClick checks the
 * credit-card security code, the validity date and an 11-character phone, then sends a field map
 * through BankCardApi.verifyBankCard, with VerifyBankCardListener receiving the response. The
 * identity number and real name come from the starting Intent, not from the layout.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.VerifyBankCardLayout;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;
import com.rallenex.widgets.ClearEditText;

import core.app.ui.dialog.LoadingHelper;
import core.app.ui.dialog.WalletDialog;
import lib.app.ui.dialog.widget.LoginCountDialog;
import core.app.ui.dialog.common.PickerDialog;
import core.app.ui.adapter.KeyboardAdapter;
import core.app.ui.wallet.SecurityCodeTipListener;
import core.app.ui.wallet.ValidityDateTipListener;
import core.app.ui.wallet.ValidityDateValueListener;
import core.app.ui.wallet.VerifyBankCardBackListener;
import core.app.ui.wallet.VerifyBankCardListener;
import core.app.util.AppUtils;
import core.sdk.auth.model.session.AccountSession;
import core.payment.common.support.util.CommonUtils;
import core.sdk.network.api.service.BankCardApi;
import core.sdk.network.body.RequestBodyFactory;

import java.util.HashMap;

/**
 * 身份证验证银行卡信息
 **/
public class VerifyBankCardWithIdentity extends BaseActivity {
	public PickerDialog picker;
    public NumberKeyBoard keyBoard;
    public DateTimePickerView expiryDatePicker;
    public WalletDialog dialog;
    public long lastActionTime;
    public LoadingHelper loadingHelper;
    /**
     * Joined year first into the expired field: year 2027 and month 08 give 202708. The field is
     * left out unless both parts are non-empty.
     */
    public String validityMonth;
    public String validityYear;
    public VerifyBankCardLayout cardLayout;

    /**
     * The phone field's right icon opens a dialog explaining the bank-reserved phone number;
     * title, message and button text are set after construction, and the button callback does
     * nothing here.
     */
    public ClearEditText.EditTextListener teleInstructionListener = new ClearEditText.EditTextListener() {
        @Override
        public void onRightIconClick() {
        	LoginCountDialog dialog = new LoginCountDialog(VerifyBankCardWithIdentity.this, R.style.Dialog, "车辆已出场", new LoginCountDialog.OnButtonClickListener() {
				
				@Override
				public void onButtonClick() {
					
				}
			});
            dialog.title = "手机号";
            dialog.message = "银行预留手机号是在银行办卡时填写的手机号，若遗忘、换号可联系银行客服电话处理";
            dialog.confirmText = "知道了";
            dialog.show();
        }
    };

    /**
     * The custom keyboard is shown while the phone field has focus and hidden when it loses focus.
     */
    public View.OnFocusChangeListener telephoneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                keyBoard.show(null);
            } else {
                keyBoard.hide(null);
            }
        }
    };

    public KeyboardAdapter.KeyClickListener keyBoardListener = new KeyboardAdapter.KeyClickListener() {
        @Override
        public void onKeyClick(NumberKeyBoard.KeyEntity entity) {
            // Keys act only when the focused view's class is exactly ClearEditText, so subclasses
            // and other views are ignored. Code -7 does nothing; -5 deletes the character before
            // the cursor (text 138 with the cursor at 3 becomes 13) and does nothing at position
            // 0; -3 hides the keyboard; any other key inserts its label at the cursor.
            View focusView = getWindow().getCurrentFocus();
            if (focusView != null && focusView.getClass() == ClearEditText.class) {
                ClearEditText editText = (ClearEditText) focusView;
                Editable editable = editText.getText();
                int start = editText.getSelectionStart();
                switch (entity.code) {
                    case -7:
                        break;
                    case -5: {
                        if (editable != null && start > 0) {
                            editable.delete(start - 1, start);
                            return;
                        }
                        return;
                    }
                    case -3: {
                    	keyBoard.hide(null);
                        return;
                    }
                    default: {
                        editable.insert(start, entity.label);
                        break;
                    }
                }
            }
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_bank_card_with_identity);
		RelativeLayout title = (RelativeLayout) findViewById(R.id.verify_bank_card_with_identity_title);
		TextView titleName = (TextView) title.findViewById(R.id.common_title_name);
		titleName.setText("验证银行卡信息");		
		
		title.findViewById(R.id.common_title_back).setOnClickListener(new VerifyBankCardBackListener(this));
		
        this.cardLayout = (VerifyBankCardLayout)findViewById(R.id.verify_bank_card_layout);
        keyBoard = (NumberKeyBoard)findViewById(R.id.number_key_board);
        keyBoard.setKeyboardClickListener(this.keyBoardListener);
        this.cardLayout.setIdentitied(true);
        this.cardLayout.setTelePhoneOnFocusChange(this.telephoneFocusListener);
        this.cardLayout.setOnTeleInstructionClickListener(this.teleInstructionListener);
        
        // Card number, vendor and type come from the starting Intent; the phone shown first is the
        // logged-in account's mobile from AccountSession.
        cardLayout.setCardNum(getIntent().getStringExtra("cardNum"));
        cardLayout.setCardVendor(getIntent().getStringExtra("cardVendor"));
        cardLayout.setAccountPhoneNumber(AccountSession.getInstance().mobile);
        cardLayout.setCardType(getIntent().getStringExtra("cardType"));
        
        this.cardLayout.setOnCreditCardSecurityCodeTipListenter(new SecurityCodeTipListener(this));

        cardLayout.setOnCreditCardValidityDateTipListenter(new ValidityDateTipListener(this));

		this.cardLayout.setOnCreditCardValidityDateValListenter(new ValidityDateValueListener(this));
	}

	/**
     * 用户协议
     *
     * @param view
     */
    public void onUserProtocolClick(View view){
        Intent intent = new Intent(this, UserAgreementActivity.class);
        startActivity(intent);
    }

	/**
	 * Checks stop at the first failure: a missing security code, then a missing validity date
	 * (both only for credit cards), then a phone that is not exactly 11 characters, which shakes
	 * the phone row instead of showing a toast.
	 */
	public void onAgreeBtnClick(View view) {
		VerifyBankCardLayout layout = this.cardLayout;
		boolean isVadate;
		// 信用卡需要填写安全码和有效期
		if (layout.viewModel.creditCard.get()
				&& !CommonUtils.isNotEmpty(layout.binding.etSecurityCode.getText().toString())) {
			CommonUtils.showToast(layout.getContext(), "请输入信用卡安全码");
			isVadate = false;
		} else if (layout.viewModel.creditCard.get()
				&& !CommonUtils.isNotEmpty(layout.binding.validityDateValue.getText().toString())) {
			CommonUtils.showToast(layout.getContext(), "请选择信用卡有效期");
			isVadate = false;
		} else {
			String phoneNumber = layout.binding.etTelePhone.getText().toString();
			if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11) {
				isVadate = true;
			} else {
				// 手机号不合法时抖动提示
				AppUtils.shakeView(null, AppUtils.dp2px(layout.getContext(), 30.0F), layout.binding.phoneLayout, 200L);
				isVadate = false;
			}
		}
		if (isVadate) {
			String endDate;
			// The progress dialog is shown before the request is built, and this method never
			// dismisses it.
			AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait),
                    getResources().getString(R.string.data_downloading), false, null);
            if (CommonUtils.isNotEmpty(validityYear) && CommonUtils.isNotEmpty(validityMonth)) {
                endDate = new StringBuilder(validityYear).append(validityMonth).toString();
            } else {
                endDate = null;
            }
            // Spaces are stripped from the card number, so "6222 0000 1111" is sent as
            // 622200001111.
            String account = cardLayout.getCardNum().replace(" ", "");
            String identity = getIntent().getStringExtra("identityID");
            String realname = getIntent().getStringExtra("realName");
            String mobile = cardLayout.getBankPhoneNumber();
            String cvv2 = cardLayout.getCreditCardSecurityCode();
            VerifyBankCardListener response = new VerifyBankCardListener(VerifyBankCardWithIdentity.this);
            HashMap<String, String> args = new HashMap<>();
            args.put("card_id", account);
            args.put("identity_id", identity);
            args.put("real_name", realname);
            args.put("mobile", mobile);
            // sms_type is always 10, sent with card_id, identity_id, real_name and mobile.
            args.put("sms_type", "10");
            if (CommonUtils.isNotEmpty((String) null)) {
                args.put("cert_sign_date", (String) null);
            }
            if (CommonUtils.isNotEmpty((String) null)) {
                args.put("cert_expire_date", (String) null);
            }
            if (CommonUtils.isNotEmpty((String) null)) {
                args.put("region_code", (String) null);
            }
            // cvn2 and expired are added only when non-empty, so without a security code or a
            // chosen date those keys are absent rather than empty.
            if (CommonUtils.isNotEmpty(cvv2)) {
                args.put("cvn2", cvv2);
            }
            if (CommonUtils.isNotEmpty(endDate)) {
                args.put("expired", endDate);
            }
            // RequestBodyFactory.fromMap builds the body, and subscribing VerifyBankCardListener
            // starts the call and receives its result.
            CommonUtils.getHttpClient().create(BankCardApi.class).verifyBankCard(RequestBodyFactory.fromMap(args)).subscribe(response);
		}
	}
}
