/*
 * Collects bank-card verification details in a data-bound form backed by VerifyBankCardViewModel:
 * the reserved phone number, card owner and ID number, plus a security code and validity date for
 * credit cards. Setters push values into the view model's observable fields and getters read them
 * back; setCardType switches the credit-card fields on or off through creditCard. Three
 * TextWatchers run after each edit and expand or collapse hint views through AppUtils. The phone
 * watcher compares the input against accountPhoneNumber, so the suggestion row only reacts once
 * setAccountPhoneNumber has stored a non-empty number.
 */
package com.zaltelin.ui.wallet.preferences;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.zaltelin.R;
import com.rallenex.widgets.ClearEditText;

import app.parking.databinding.VerifyBankCardLayoutBinding;
import lib.app.text.PhoneMasker;
import mx.parking.ui.wallet.preferences.VerifyBankCardViewModel;
import core.app.util.AppUtils;

public class VerifyBankCardLayout extends LinearLayout {


    public VerifyBankCardLayoutBinding binding;
    public VerifyBankCardViewModel viewModel;

    public VerifyBankCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyBankCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = (VerifyBankCardLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.verify_bank_card_layout, this, true);
        viewModel = new VerifyBankCardViewModel();
        binding.setViewModel(viewModel);

        // The phone field never opens the system keyboard on focus, and it shows the instruction
        // icon as its right-hand drawable.
        binding.etTelePhone.setShowSoftInputOnFocus(false);
        binding.etTelePhone.setRightDrawable(getResources().getDrawable(R.drawable.instructions_icon));
        binding.etTelePhone.addTextChangedListener(telePhoneWatcher);

        binding.useAccountPhoneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text fires telePhoneWatcher. The caret is then moved to the end,
                // which is skipped for empty text because there is nothing to move past.
                binding.etTelePhone.setText(viewModel.accountPhoneNumber.get());
                String text = binding.etTelePhone.getText().toString();
                if (text.length() > 0) {
                    binding.etTelePhone.setSelection(text.length());
                }
            }
        });

        binding.etIdentityCard.addTextChangedListener(identityCardWatcher);
        binding.etCardOwner.addTextChangedListener(cardOwnerWatcher);
        // These empty listeners are replaced when the host calls the matching
        // setOnCreditCard...Listenter method, since a view keeps only one click listener.
        binding.securityCodeTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        binding.validityDateTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        binding.validityDateValue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public TextWatcher telePhoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // bankNum is read from accountPhoneNumber, not from bankPhoneNumber.
            String bankNum = viewModel.accountPhoneNumber.get();
            // offer the account phone number while the input is empty or a prefix of it
            if (!TextUtils.isEmpty(bankNum)) {
                // The 60dp suggestion row expands when the field is empty or when the input occurs
                // anywhere inside the account number, because contains also matches the middle. It
                // collapses on an exact match or when the input does not occur. With no account
                // number set, the row is left as it is.
                if (s.length() > 0) {
                    if (bankNum.equals(s.toString())) {
                        AppUtils.collapse(null, AppUtils.dp2px(getContext(), 60), binding.accountPhoneSuggestion, 200);
                    } else if (bankNum.contains(s.toString())) {
                        AppUtils.expand(null, AppUtils.dp2px(getContext(), 60), binding.accountPhoneSuggestion, 200);
                    } else {
                        AppUtils.collapse(null, AppUtils.dp2px(getContext(), 60), binding.accountPhoneSuggestion, 200);
                    }
                } else {
                    AppUtils.expand(null, AppUtils.dp2px(getContext(), 60), binding.accountPhoneSuggestion, 200);
                }
            }
            // Any non-empty input hides the 30dp phone tip, and clearing the field does not bring
            // it back.
            if (s.length() > 0) {
                AppUtils.collapse(null, AppUtils.dp2px(getContext(), 30), binding.telePhoneTip, 200);
            }
        }
    };

    public TextWatcher identityCardWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            int length = content.length();
            // Validation runs only at exactly 18 characters: an ID rejected by
            // PhoneMasker.isValidIdCard expands the tip and a valid one collapses it. Fewer than
            // 18 characters collapses it while typing, and more than 18 leaves it in its last
            // state.
            if (length == 18) {
                if (!PhoneMasker.isValidIdCard(content)) {
                    AppUtils.expand(null, AppUtils.dp2px(getContext(), 30), binding.identityCardTip, 200);
                } else {
                    AppUtils.collapse(null, AppUtils.dp2px(getContext(), 30), binding.identityCardTip, 200);
                }
            } else if (length < 18) {
                AppUtils.collapse(null, AppUtils.dp2px(getContext(), 30), binding.identityCardTip, 200);
            }


        }
    };

    public TextWatcher cardOwnerWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The owner tip is only ever collapsed here, once any text is entered.
            if (s.toString().length() > 0) {
                AppUtils.collapse(null, AppUtils.dp2px(getContext(), 30), binding.cardOwnerTip, 200);
            }
        }
    };

    /**
     * Expands the account-phone suggestion row whatever the current input is.
     */
    public void resetBankPhoneTip() {
        AppUtils.expand(null, AppUtils.dp2px(getContext(), 60), binding.accountPhoneSuggestion, 200);
    }

    public String getBankPhoneNumber() {
        return viewModel.bankPhoneNumber.get();
    }

    public String getCardNum() {
        return viewModel.cardNum.get();
    }

    public String getCardOwner() {
        return viewModel.cardOwner.get();
    }

    public String getCreditCardSecurityCode() {
        // This getter reads the EditText directly rather than a view-model field, so it returns an
        // empty string when nothing is typed.
        return binding.etSecurityCode.getText().toString();
    }

    public String getIdentityCardNumber() {
        return viewModel.identityCardNumber.get();
    }

    public void setAccountPhoneNumber(String phoneNumber) {
        ObservableField field = viewModel.accountPhoneNumber;
        // The reference check skips the update only when the same String object is passed again.
        // Otherwise the field is set and notifyChange refreshes bound views. The setters below
        // follow the same pattern.
        if (phoneNumber != field.get()) {
            field.set(phoneNumber);
            field.notifyChange();
        }
    }

    public void setBankPhoneNumber(String bankPhoneNumber) {
        ObservableField field = viewModel.bankPhoneNumber;
        if (bankPhoneNumber != field.get()) {
            field.set(bankPhoneNumber);
            field.notifyChange();
        }
    }

    public void setCardNum(String cardNum) {
        ObservableField field = viewModel.cardNum;
        if (cardNum != field.get()) {
            field.set(cardNum);
            field.notifyChange();
        }
    }

    public void setCardOwner(String cardOwner) {
        ObservableField field = viewModel.cardOwner;
        if (cardOwner != field.get()) {
            field.set(cardOwner);
            field.notifyChange();
        }
    }

    public void setCardOwnerOnFocusChange(OnFocusChangeListener focusChangeListener) {
        binding.etCardOwner.setOnFocusChangeListener(focusChangeListener);
    }

    public void setCardType(String cardType) {
        // Only the exact string "2" marks a credit card; any other value, including null, sets
        // creditCard to false.
        if ("2".equals(cardType)) {
            viewModel.creditCard.set(true);
        } else {
            viewModel.creditCard.set(false);
        }
    }

    public void setCardVendor(String cardVendor) {
        ObservableField field = viewModel.cardVendor;
        if (cardVendor != field.get()) {
            field.set(cardVendor);
            field.notifyChange();
        }
    }

    public void setCreditCardValidityDate(String date) {
        ObservableField field = viewModel.creditCardValidityDate;
        if (date != field.get()) {
            field.set(date);
            field.notifyChange();
        }
    }

    public void setIdentitied(boolean identitied) {
        viewModel.identitied.set(identitied);
    }

    public void setIdentityCardNumber(String idCardNumber) {
        ObservableField field = viewModel.identityCardNumber;
        if (idCardNumber != field.get()) {
            field.set(idCardNumber);
            field.notifyChange();
        }
    }

    public void setIdentityCardOnClick(OnClickListener listener) {
        binding.etIdentityCard.setOnClickListener(listener);
    }

    public void setIdentityCardOnFocusChange(OnFocusChangeListener focusChangeListener) {
        binding.etIdentityCard.setOnFocusChangeListener(focusChangeListener);
    }

    public void setIdentityExpiryDate(String date) {
        ObservableField field = viewModel.identityExpiryDate;
        if (date != field.get()) {
            field.set(date);
            field.notifyChange();
        }
    }

    public void setOnCreditCardSecurityCodeTipListenter(OnClickListener listener) {
        binding.securityCodeTip.setOnClickListener(listener);
    }

    public void setOnCreditCardValidityDateTipListenter(OnClickListener listener) {
        binding.validityDateTip.setOnClickListener(listener);
    }

    public void setOnCreditCardValidityDateValListenter(OnClickListener listener) {
        binding.validityDateValue.setOnClickListener(listener);
    }


    public void setOnTeleInstructionClickListener(ClearEditText.EditTextListener listener) {
        binding.etTelePhone.setEditTextListener(listener);
    }

    public void setTelePhoneOnClick(OnClickListener listener) {
        binding.etTelePhone.setOnClickListener(listener);
    }

    public void setTelePhoneOnFocusChange(OnFocusChangeListener focusChangeListener) {
        binding.etTelePhone.setOnFocusChangeListener(focusChangeListener);
    }
}
