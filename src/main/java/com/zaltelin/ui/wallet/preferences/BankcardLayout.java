package com.zaltelin.ui.wallet.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import c.k.f_2;
import c.k.i_2;

import com.zaltelin.R;

import d.j.g.BankcardBinding;
import d.j.m.m7.q6.BankcardViewModel;

/**
 * Bank card display bound to a BankcardViewModel that is created in the constructor.
 */
public class BankcardLayout extends RelativeLayout {

    public BankcardViewModel viewModel;
    public BankcardBinding binding;

    public BankcardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BankcardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = (BankcardBinding) f_2.c(LayoutInflater.from(context), R.layout.bandcard_layout, this, true);
        viewModel = new BankcardViewModel();
        binding.setViewModel(viewModel);
    }

    public void setCardNum(String cardNum) {
        // only notify observers when the value actually changes
        i_2 cardNumField = viewModel.cardNum;
        // The guard compares references, so an equal string held in a different instance still
        // gets through.
        if (cardNum != cardNumField.b) {
            cardNumField.b = cardNum;
            cardNumField.c();
        }
    }

    public void setCardProcessing(boolean goProcessing) {
        viewModel.cardProcessing.e(goProcessing);
    }

    public void setCardType(String cardType) {
        i_2 cardTypeField = viewModel.cardType;
        if (cardType != cardTypeField.b) {
            cardTypeField.b = cardType;
            cardTypeField.c();
        }
    }

    public void setCardVendor(String cardVendor) {
        i_2 cardVendorField = viewModel.cardVendor;
        if (cardVendor != cardVendorField.b) {
            cardVendorField.b = cardVendor;
            cardVendorField.c();
        }
    }

    /**
     * Drawables go straight to the image views and do not pass through the view model.
     */
    public void setCardVendorBg(Drawable bg) {
        binding.cardVendorBgView.setImageDrawable(bg);
    }

    public void setCardVendorImg(Drawable cardImg) {
        binding.cardVendorImgView.setImageDrawable(cardImg);
    }
}
