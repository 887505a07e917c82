/*
 * Shows a bank card verification screen and submits a bind-card request. The identity data arrives
 * in the intent and is shown prefilled and locked; the user adds card-side data. onCreate fills
 * VerifyBankCardLayout from the intent extras and the session phone, and wires two custom
 * keyboards that edit whichever ClearEditText has focus. Showing the number keyboard grows a
 * placeholder view to the keyboard's height, and hiding it through hidePlaceholderListener shrinks
 * it to zero. onAgreeBtnClick checks the inputs in order, then builds a parameter map and enqueues
 * BankCardApi.applyBindCard with a BindCardCallback.
 */
package com.zaltelin.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zaltelin.R;
import com.zaltelin.ui.base.BaseActivity;
import com.zaltelin.ui.preferences.NumberKeyBoard;
import com.zaltelin.ui.wallet.preferences.IdentityKeyBoard;
import com.zaltelin.ui.wallet.preferences.VerifyBankCardLayout;
import com.zaltelin.ui.widget.wheel.DateTimePickerView;
import com.rallenex.widgets.ClearEditText;

import lib.app.text.PhoneMasker;
import lib.app.ui.dialog.CommonDialog;
import lib.app.ui.dialog.DataHelper;
import lib.app.ui.dialog.widget.LoginCountDialog;
import lib.app.ui.dialog.widget.OptionPicker;
import core.app.ui.adapter.KeyboardAdapter;
import lib.app.ui.wallet.BindCardCallback;
import lib.app.ui.wallet.PlaceholderLayoutListener;
import lib.app.ui.wallet.SecurityCodeTipListener;
import lib.app.ui.wallet.ValidityDateTipListener;
import lib.app.ui.wallet.ValidityDateValListener;
import lib.app.ui.wallet.VerifyBackListener;
import lib.app.ui.wallet.adapter.IdentityKeyboardListener;
import core.app.util.AppUtils;
import core.sdk.auth.model.session.AccountSession;
import core.payment.common.support.util.CommonUtils;
import lib.sdk.location.LocationManager;
import lib.sdk.net.api.card.BankCardApi;
import lib.sdk.net.request.RequestBuilder;

import java.text.ParseException;
import java.util.HashMap;

/**
 * 验证银行卡（未认证）绑定银行卡（身份证未认证）
 */
public class VerifyBankCardWithoutIdentity extends BaseActivity {
    public ScrollView scrollView;
    public VerifyBankCardLayout bankCardLayout;

    public View placeholderView;
    public NumberKeyBoard numberKeyBoard;
    public IdentityKeyBoard identityKeyBoard;

    /**
     * These hold the raw intent extras, with the dates in the yyyyMMdd pattern. They are
     * reformatted one way for display in onCreate and another way for the request in
     * onAgreeBtnClick.
     */
    public String certNo;         // 身份证号码
    public String certName;       // 身份证姓名
    public String certSignDate;   // 身份签发日期
    public String certExpireDate; // 身份证有效期
    public String cardType; // 银行卡类型

    /**
     * onAgreeBtnClick reads both parts and submits expired only when both are non-empty, joined
     * with part 1 first; for example "12" and "25" become "1225".
     */
    public String expiredPart1; // 信用卡有效期
    public String expiredPart2; // 信用卡有效期

    public DataHelper dataHelper;
    public OptionPicker optionPicker;
    public DateTimePickerView dateTimePicker;

    public CommonDialog dialog;
    public long lastTime;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_bank_card_without_identity);

        RelativeLayout viewTitle = (RelativeLayout) findViewById(R.id.verify_bank_card_without_identity_title);
        TextView textTitle = (TextView) viewTitle.findViewById(R.id.common_title_name);
        textTitle.setText("验证银行卡信息");
        viewTitle.findViewById(R.id.common_title_back).setOnClickListener(new VerifyBackListener(this));

        bankCardLayout = (VerifyBankCardLayout) findViewById(R.id.verify_bank_card_layout);
        // The identity number and name are prefilled from the intent below and marked not
        // editable.
        bankCardLayout.setIdentitied(false);
        bankCardLayout.viewModel.identityEditable.set(false);

        Handler mHandler = new Handler();
        // The phone field gets both a focus listener and a click listener. A focus change fires
        // only when focus actually moves, so a tap on an already focused field reaches only the
        // click listener, and both paths must show the number keyboard.
        bankCardLayout.setTelePhoneOnFocusChange(telePhoneFocusListener);
        bankCardLayout.setTelePhoneOnClick(telePhoneClickListener);
        bankCardLayout.setOnTeleInstructionClickListener(teleInstructionListener);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        numberKeyBoard = (NumberKeyBoard) findViewById(R.id.number_key_board);
        numberKeyBoard.setKeyboardClickListener(numberKeyboardListener);
        numberKeyBoard.cancelButton.setVisibility(View.VISIBLE);

        identityKeyBoard = (IdentityKeyBoard) findViewById(R.id.identity_key_board);
        identityKeyBoard.setKeyboardClickListener(identityKeyboardListener);
        identityKeyBoard.cancelButton.setVisibility(View.VISIBLE);

        placeholderView = findViewById(R.id.keyboard_placeholder_view);
        // PlaceholderLayoutListener is notified whenever the keyboard show and hide listeners
        // below change the placeholder's height.
        placeholderView.addOnLayoutChangeListener(new PlaceholderLayoutListener(this));

        Intent intent = getIntent();
        String cardNum = intent.getStringExtra("cardNum");       // 银行卡卡号
        String cardVendor = intent.getStringExtra("cardVendor");
        certNo = intent.getStringExtra("cert_no");               // 身份证号码
        certName = intent.getStringExtra("cert_name");           // 身份证姓名
        certSignDate = intent.getStringExtra("cert_sign_date");  // 身份证签发日期
        certExpireDate = intent.getStringExtra("cert_expire_date"); // 身份证有效期
        cardType = intent.getStringExtra("cardType"); // 银行卡类型

        bankCardLayout.setCardType(cardType);
        bankCardLayout.setCardNum(cardNum);
        bankCardLayout.setCardVendor(cardVendor);
        // The bank phone field starts with the logged-in account's mobile number from
        // AccountSession.
        bankCardLayout.setAccountPhoneNumber(AccountSession.getInstance().mobile);
        bankCardLayout.setCardOwner(certName);
        bankCardLayout.setIdentityCardNumber(certNo);

        {
            // Dates are reformatted from yyyyMMdd to yyyy.MM.dd for display, and an expire value
            // equal to 99991230 shows the text 长期 instead. If the start date fails to parse, the
            // end date is never converted and both raw strings are joined. If only the end date
            // fails, the start is already formatted, e.g. 20150301 gives 2015.03.01 followed by
            // "-" and the raw end value.
            String identityStartDate = certSignDate;
            String identityEndDate = certExpireDate;
            try {
                identityStartDate = CommonUtils.formatDate(identityStartDate, "yyyyMMdd", "yyyy.MM.dd");
                identityEndDate = certExpireDate.equals("99991230") ? "长期" : CommonUtils.formatDate(identityEndDate, "yyyyMMdd", "yyyy.MM.dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            bankCardLayout.setIdentityExpiryDate(identityStartDate + "-" + identityEndDate);
        }

        bankCardLayout.setOnCreditCardSecurityCodeTipListenter(new SecurityCodeTipListener(this));
        bankCardLayout.setOnCreditCardValidityDateTipListenter(new ValidityDateTipListener(this));
        bankCardLayout.setOnCreditCardValidityDateValListenter(new ValidityDateValListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the system soft input tied to etCardOwner is hidden on pause; the two custom
        // keyboards are left as they are.
        AppUtils.hideSoftInput(bankCardLayout.binding.etCardOwner, bankCardLayout.getContext());
    }

    /**
     * Shows a tip dialog about the bank reserved phone number. Its title, message and confirm text
     * are assigned after construction and before show(), and its button callback does nothing.
     */
    public ClearEditText.OnInstructionClickListener teleInstructionListener = () -> {
        LoginCountDialog tipDialog = new LoginCountDialog(VerifyBankCardWithoutIdentity.this, R.style.Dialog, "车辆已出场",
                new LoginCountDialog.OnButtonClickListener() {
            @Override
            public void onClick() {}
        });
        tipDialog.title = "手机号";
        tipDialog.message = "银行预留手机号是在银行办卡时填写的手机号\n，若遗忘、换号可联系银行客服电话处理";
        tipDialog.confirmText = "知道了";
        tipDialog.show();
    };

    /** 身份信息输入键盘的监听器 */
    public IdentityKeyboardListener.Listener identityKeyboardListener = new IdentityKeyboardListener.Listener() {
        @Override
        public void onKeyClick(IdentityKeyBoard.KeyEntity entity) {
            // A key is applied only when the focused view's class is exactly ClearEditText,
            // because getClass() is compared rather than instanceof. Any other focused view,
            // subclasses included, ignores the key.
            View focusView = VerifyBankCardWithoutIdentity.this.getWindow().getCurrentFocus();
            if (focusView == null || focusView.getClass() != ClearEditText.class) {
                return;
            }
            ClearEditText clearEditText = (ClearEditText) focusView;
            Editable editable = clearEditText.getText();
            int start = clearEditText.getSelectionStart();
            // Code -3 hides the keyboard, -7 is ignored, -5 deletes the character before the
            // cursor, and any other code inserts its label at the cursor. For example, with text
            // 4401 and the cursor at 4, delete leaves 440.
            switch (entity.code){
                case -3:   // 收起键盘
                    // Hidden with no animation listener, so unlike the number keyboard this does
                    // not reset the placeholder height to 0.
                    identityKeyBoard.hide(null);
                    break;
                case -7:   // 不处理

                    break;
                case -5:   // 删除
                    // start > 0 stops a delete at the very start of the text, where the range
                    // would begin at -1.
                    if (editable != null && start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;
                default:
                    editable.insert(start, entity.label);
                    break;
            }
        }
    };

    /** 手机号输入框的点击监听器 */
    public View.OnClickListener telePhoneClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The keyboard's height is read when the show animation ends, after it is on screen,
            // and copied into the placeholder's layout params.
            numberKeyBoard.show(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewGroup.LayoutParams layoutParams = placeholderView.getLayoutParams();
                    layoutParams.height = numberKeyBoard.getHeight();
                    placeholderView.setLayoutParams(layoutParams);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            bankCardLayout.resetBankPhoneTip();
        }
    };

    /** 手机号输入框的焦点监听器 */
    public View.OnFocusChangeListener telePhoneFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean focus) {
            if (focus) {
                numberKeyBoard.show(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ViewGroup.LayoutParams layoutParams = placeholderView.getLayoutParams();
                        layoutParams.height = numberKeyBoard.getHeight();
                        placeholderView.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                bankCardLayout.resetBankPhoneTip();
            } else {
                // Losing focus hides the number keyboard through hidePlaceholderListener, which
                // zeroes the placeholder. It also moves the account phone suggestion view, passing
                // 60 dp and 200 ms.
                numberKeyBoard.hide(hidePlaceholderListener);
                AppUtils.moveView(null, AppUtils.dip2px(bankCardLayout.getContext(), 60.0F), bankCardLayout.binding.accountPhoneSuggestion, 200L);
            }
        }
    };

    /** 手机号输入键盘的监听器 */
    public KeyboardAdapter.KeyClickListener numberKeyboardListener = new KeyboardAdapter.KeyClickListener() {
        @Override
        public void onKeyClick(NumberKeyBoard.KeyEntity entity) {
            // Uses the same focus rule and key codes as the identity keyboard listener. The one
            // difference is that -3 hides through hidePlaceholderListener, so the reserved space
            // is released.
            View focusView = VerifyBankCardWithoutIdentity.this.getWindow().getCurrentFocus();
            if (focusView == null || focusView.getClass() != ClearEditText.class) {
                return;
            }
            ClearEditText clearEditText = (ClearEditText) focusView;
            Editable editable = clearEditText.getText();
            int start = clearEditText.getSelectionStart();
            switch (entity.code){
                case -3:   // 收起键盘
                    numberKeyBoard.hide(hidePlaceholderListener);
                    break;
                case -7:   // 不处理

                    break;
                case -5:   // 删除
                    if (editable != null && start > 0) {
                        editable.delete(start - 1, start);
                    }
                    break;
                default:
                    editable.insert(start, entity.label);
                    break;
            }
        }
    };

    /** 隐藏手机号键盘后把占位View的高度置为0 */
    public Animation.AnimationListener hidePlaceholderListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Shared by the focus-loss path and the number keyboard's -3 key. It runs at animation
            // end, so the space shrinks only after the keyboard has finished hiding.
            ViewGroup.LayoutParams layoutParams = placeholderView.getLayoutParams();
            layoutParams.height = 0;
            placeholderView.setLayoutParams(layoutParams);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Checks run in a fixed order and stop at the first failure. For a credit card, a missing
     * security code and then a missing validity date each produce a toast. Next the trimmed owner
     * name, the ID number via PhoneMasker.isIdCardNumber and the phone each shake their row,
     * passing 30 dp and 200 ms. The phone passes only at exactly 11 characters, so a 10-digit
     * entry shakes phoneLayout.
     */
    public void onAgreeBtnClick(View v) {
        VerifyBankCardLayout layout = bankCardLayout;
        String cardOwnerInput = layout.binding.etCardOwner.getText().toString().trim();
        String identityInput = layout.binding.etIdentityCard.getText().toString();
        String phoneInput = layout.binding.etTelePhone.getText().toString();
        boolean isCreditCard = layout.viewModel.creditCard.get();
        boolean flag;
        // 校验输入项，不通过时提示或抖动对应的输入行
        if (isCreditCard && !CommonUtils.isNotEmpty(layout.binding.etSecurityCode.getText().toString())) {
            CommonUtils.showToast(layout.getContext(), "请输入信用卡安全码");
            flag = false;
        } else if (isCreditCard && !CommonUtils.isNotEmpty(layout.binding.validityDateValue.getText().toString())) {
            CommonUtils.showToast(layout.getContext(), "请选择信用卡有效期");
            flag = false;
        } else if (TextUtils.isEmpty(cardOwnerInput)) {
            AppUtils.shakeView(null, AppUtils.dip2px(layout.getContext(), 30.0F), layout.binding.nameLayout, 200L);
            flag = false;
        } else if (!PhoneMasker.isIdCardNumber(identityInput)) {
            AppUtils.shakeView(null, AppUtils.dip2px(layout.getContext(), 30.0F), layout.binding.identityNumberLayout, 200L);
            flag = false;
        } else if (!TextUtils.isEmpty(phoneInput) && phoneInput.length() == 11) {
            flag = true;
        } else {
            AppUtils.shakeView(null, AppUtils.dip2px(layout.getContext(), 30.0F), layout.binding.phoneLayout, 200L);
            flag = false;
        }
        if (flag) {
            AppUtils.showProgressDialog(this, getResources().getString(R.string.pleawse_wait), getResources().getString(R.string.data_downloading), false, null);

            String certSignDate = this.certSignDate;  // 身份证签发日期
            String certExpireDate = this.certExpireDate; // 身份证有效日期
            try {
                // 转换为接口需要的时间格式
                certSignDate = CommonUtils.formatDate(certSignDate, "yyyyMMdd", "yyyy-MM-dd");
                certExpireDate = CommonUtils.formatDate(this.certExpireDate, "yyyyMMdd", "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String expired = null;
            if (CommonUtils.isNotEmpty(expiredPart1) && CommonUtils.isNotEmpty(expiredPart2)) {
                expired = expiredPart1 + expiredPart2;  // 信用卡有效期
            }
            // Spaces are removed from the card number, e.g. 1234 5678 9012 becomes 123456789012.
            String cardId = bankCardLayout.getCardNum().replace(" ", "");  // 支付卡号
            String identityId = bankCardLayout.getIdentityCardNumber();                       // 身份证号
            String realName = bankCardLayout.getCardOwner();                                  // 真实姓名
            String mobile = bankCardLayout.getBankPhoneNumber();                              // 银行预留手机号
            String adCode = null;
            // The region code is the adcode of the location LocationManager currently holds. With
            // no location it stays null, and region_code is left out of the map.
            AMapLocation location = LocationManager.getInstance().location;
            if (location != null) {
                adCode =  location.getAdCode();                                       // 高德地图Adcode
            }
            String cvn2 = bankCardLayout.getCreditCardSecurityCode(); // 信用卡信息，安全码
            BindCardCallback callback = new BindCardCallback(this);

            HashMap<String, String> map = new HashMap<>();
            map.put("card_id", cardId);
            map.put("identity_id", identityId);
            map.put("real_name", realName);
            map.put("mobile", mobile);
            // The keys above are put on every submit. The optional keys below are added only when
            // non-empty, so empty values are never passed to RequestBuilder.
            map.put("sms_type", "5");
            if (CommonUtils.isNotEmpty(certSignDate)) {
                map.put("cert_sign_date", certSignDate);
            }
            if (CommonUtils.isNotEmpty(certExpireDate)) {
                map.put("cert_expire_date", certExpireDate);
            }
            if (CommonUtils.isNotEmpty(adCode)) {
                map.put("region_code", adCode);
            }
            if (CommonUtils.isNotEmpty(cvn2)) {
                map.put("cvn2", cvn2);
            }
            if (CommonUtils.isNotEmpty(expired)) {
                map.put("expired", expired);
            }
            // The request runs asynchronously, so this method returns at once and BindCardCallback
            // handles the reply.
            CommonUtils.getApiClient().create(BankCardApi.class).applyBindCard(RequestBuilder.build(map)).enqueue(callback);
        }
    }

    public void onUserProtocolClick(View v) {
        Intent intent = new Intent(this, UserAgreementActivity.class);
        startActivity(intent);
    }
}
