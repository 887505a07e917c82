/*
 * Compound view for entering a bank card: it inflates a data-bound layout into itself, gives the
 * binding its own AddBankCardViewModel, and exposes setters that either write the view model's
 * observable fields (card number, owner name, owner visibility) or act directly on bound widgets.
 * The card-number field is formatted by a CardNumberWatcher and never raises the system soft
 * keyboard on focus. Screens that host it supply click and focus listeners for the camera,
 * identify and tip views.
 */
package com.zaltelin.ui.wallet.preferences;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.zaltelin.R;
import com.rallenex.widgets.ClearEditText;

import app.parking.databinding.AddBankCardLayoutBinding;
import d.j.m.m7.p6.CardNumberWatcher;
import d.j.m.m7.q6.AddBankCardViewModel;

public class AddBankCardLayout extends LinearLayout {

    /**
     * Created in the constructor and bound to the layout, so values set here reach the UI through
     * data binding and are read back by getCardNum.
     */
    public AddBankCardViewModel viewModel;
    public AddBankCardLayoutBinding binding;


    public AddBankCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddBankCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as parent with attachToRoot true makes the inflated layout a child of this
        // LinearLayout rather than a separate view.
        binding = (AddBankCardLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.add_bank_card_layout, this, true);
        viewModel = new AddBankCardViewModel();
        binding.setViewModel(viewModel);
        // The watcher gets the same EditText it listens to, so it can rewrite the entered card
        // number as the user types.
        binding.cardValEdit.addTextChangedListener(new CardNumberWatcher(binding.cardValEdit));
        // With the system soft keyboard suppressed, input to this field has to come from some
        // other source, such as a custom keyboard in the host screen.
        binding.cardValEdit.setShowSoftInputOnFocus(false);
    }

    public boolean hasCardNum() {
        String cardNumStr = getCardNum();
        // True only when the view model holds a non-null, non-empty number; TextUtils.isEmpty
        // already treats null and "" as empty.
        return !TextUtils.isEmpty(cardNumStr) && cardNumStr.length() > 0;
    }

    public String getCardNum() {
        return viewModel.cardNum.get();
    }

    /**
     * Despite its name, this overload sets the ClearEditText listener on the card-number field,
     * not a listener on the camera view.
     */
    public void setCameraClickListener(ClearEditText.EditTextListener listener) {
        binding.cardValEdit.setEditTextListener(listener);
    }

    public void setCameraClickListener(OnClickListener listener) {
        binding.cameraView.setOnClickListener(listener);
    }

    public void setCardNum(String cardNum) {
        // only notify observers when the value actually changes
        ObservableField cardNumField = viewModel.cardNum;
        if (cardNum != cardNumField.get()) {
            cardNumField.set(cardNum);
            cardNumField.notifyChange();
        }
    }

    /**
     * Writes the observable boolean, so the owner section's visibility follows through data
     * binding rather than a direct setVisibility call.
     */
    public void setCardOwnerLayoutVisiable(boolean visiable) {
        viewModel.cardOwnerVisibility.set(visiable);
    }

    public void setCardOwnerName(String cardOwnerName) {
        ObservableField cardOwnerNameField = viewModel.cardOwnerName;
        if (cardOwnerName != cardOwnerNameField.get()) {
            cardOwnerNameField.set(cardOwnerName);
            cardOwnerNameField.notifyChange();
        }
    }

    /**
     * Enabled and focusable change together, so a disabled owner field can neither be edited nor
     * take focus.
     */
    public void setCardOwnerNameEnabled(boolean enabled) {
        binding.cardOwnerEdit.setEnabled(enabled);
        binding.cardOwnerEdit.setFocusable(enabled);
    }

    public void setCardOwnerOnFocusChange(OnFocusChangeListener listener) {
        binding.cardOwnerEdit.setOnFocusChangeListener(listener);
    }

    /**
     * After replacing the text, the cursor moves to the end: for "6222 0000", getText().length()
     * is 9, so the selection lands at 9.
     */
    public void setCardVal(String carVal) {
        binding.cardValEdit.setText(carVal);
        binding.cardValEdit.setSelection(binding.cardValEdit.getText().length());
    }

    public void setCardValOnFocusChange(OnFocusChangeListener listener) {
        binding.cardValEdit.setOnFocusChangeListener(listener);
    }

    /**
     * The same listener serves all three identify buttons, so it receives whichever one was tapped
     * as its View argument.
     */
    public void setIdentifyClickListener(OnClickListener listener) {
        binding.identifyButton.setOnClickListener(listener);
        binding.identifyButtonAlt.setOnClickListener(listener);
        binding.identifyButtonThird.setOnClickListener(listener);
    }

    /**
     * A null listener is ignored, so any listener set before stays in place.
     */
    public void setOnCarOwnerTipClickListener(OnClickListener listener) {
        if (listener != null) {
            binding.carOwnerTipView.setOnClickListener(listener);
        }
    }
}
