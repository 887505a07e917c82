/*
 * Linear layout that inflates car_identity_tip_layout into itself through data binding and keeps
 * the binding for callers. A Callback can be stored with setCallBack, but nothing here calls
 * onConfirm.
 */
package com.zaltelin.ui.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zaltelin.R;

import app.parking.databinding.CarIdentityTipLayoutBinding2;

public class CarIdentityTipLayout extends LinearLayout {

	public CarIdentityTipLayoutBinding2 binding;
	public Context context;
	/**
	 * Null until setCallBack is called.
	 */
	public Callback callBack;
	public CarIdentityTipLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setCallBack(Callback callBack) {
		this.callBack = callBack;
	}

	public CarIdentityTipLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		binding = (CarIdentityTipLayoutBinding2) DataBindingUtil.inflate(
				LayoutInflater.from(context),
				R.layout.car_identity_tip_layout,
				this,
				true);
	}

	public interface Callback {
		public void onConfirm();
	}

}
