/*
 * Compound view that shows one bank card: it inflates a data-bound layout into itself and binds a
 * new BankcardViewModel. The card number, type and vendor are observable fields in the view model
 * that the layout reads through data binding. The processing flag is a field in the view model as
 * well. The vendor background and logo drawables bypass the view model and go straight onto their
 * ImageViews.
 */
package com.zaltelin.ui.wallet.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.zaltelin.R;

import app.parking.databinding.BandcardLayoutBinding;
import d.j.m.m7.q6.BankcardViewModel;

public class BankcardLayout extends RelativeLayout {

    /**
     * Only the setters of this class write to it, and the bound layout reads from it.
     */
    public BankcardViewModel viewModel;
    public BandcardLayoutBinding binding;

    public BankcardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BankcardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated views become children of this RelativeLayout.
        binding = (BandcardLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bandcard_layout, this, true);
        viewModel = new BankcardViewModel();
        binding.setViewModel(viewModel);
    }

    public void setCardNum(String cardNum) {
        // only notify observers when the value actually changes
        ObservableField<String> cardNumField = viewModel.cardNum;
        if (cardNum != cardNumField.get()) {
            cardNumField.set(cardNum);
            cardNumField.notifyChange();
        }
    }

    /**
     * Sets the view model's observable processing flag; what the layout does with it is defined by
     * the binding expressions.
     */
    public void setCardProcessing(boolean goProcessing) {
        viewModel.cardProcessing.set(goProcessing);
    }

    /**
     * Same change-then-notify pattern as setCardNum, applied to the card type field.
     */
    public void setCardType(String cardType) {
        ObservableField<String> cardTypeField = viewModel.cardType;
        if (cardType != cardTypeField.get()) {
            cardTypeField.set(cardType);
            cardTypeField.notifyChange();
        }
    }

    /**
     * Same change-then-notify pattern as setCardNum, applied to the vendor name field.
     */
    public void setCardVendor(String cardVendor) {
        ObservableField<String> cardVendorField = viewModel.cardVendor;
        if (cardVendor != cardVendorField.get()) {
            cardVendorField.set(cardVendor);
            cardVendorField.notifyChange();
        }
    }

    /**
     * Sets the drawable directly on the bound ImageView; the view model does not keep it.
     */
    public void setCardVendorBg(Drawable bg) {
        binding.cardVendorBgView.setImageDrawable(bg);
    }

    public void setCardVendorImg(Drawable cardImg) {
        binding.cardVendorImgView.setImageDrawable(cardImg);
    }
}
