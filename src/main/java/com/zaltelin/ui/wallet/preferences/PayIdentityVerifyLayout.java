/*
 * Bottom panel for entering the payment password: it inflates its layout and connects the back
 * button, the number keyboard and the forget-password link to listener objects that each receive
 * this layout. The keyboard listener has access to the embedded PasswordLayout through this
 * layout's public fields. Completion is reported to whatever listener is set through
 * setPasswordCompleteListener. show and hide slide the panel in from and out to the bottom, only
 * when its visibility changes.
 */
package com.zaltelin.ui.wallet.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.zaltelin.R;
import com.zaltelin.ui.preferences.NumberKeyBoard;

import d.j.m.m7.p6.PayIdentityBackListener;
import d.j.m.m7.p6.PayIdentityForgetListener;
import d.j.m.m7.p6.PayIdentityKeyboardListener;

public class PayIdentityVerifyLayout extends RelativeLayout {

    /**
     * Found in the inflated layout by id; setPasswordCompleteListener forwards to it.
     */
    public PasswordLayout passwordLayout;
    public NumberKeyBoard keyBoard;
    public ImageButton backButton;

    public PayIdentityVerifyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayIdentityVerifyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pay_identity_verify_layout, this, true);
        backButton = (ImageButton) findViewById(R.id.title_back);
        // Each helper listener receives this layout, so it can reach the public fields and methods
        // here, such as hide and the keyboard.
        backButton.setOnClickListener(new PayIdentityBackListener(this));

        passwordLayout = (PasswordLayout) findViewById(R.id.password_layout);
        keyBoard = (NumberKeyBoard) findViewById(R.id.number_key_board);
        // Keyboard taps go to a listener built on this layout, which gives it access to the
        // passwordLayout field.
        keyBoard.setKeyboardClickListener(new PayIdentityKeyboardListener(this));
        findViewById(R.id.forget_pwd).setOnClickListener(new PayIdentityForgetListener(this));
    }


    /**
     * Visibility changes to GONE before the exit animation starts; callers that act after the
     * panel has left should use the animation listener.
     */
    public void hide(Animation.AnimationListener listener) {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.short_hunder_percent_slide_out_bottom);
            animation.setAnimationListener(listener);
            startAnimation(animation);
        }
    }

    /**
     * Does nothing when the panel is already VISIBLE, and then the listener is not called.
     */
    public void show(Animation.AnimationListener listener) {
        int visibility = getVisibility();
        if (visibility == GONE || visibility == INVISIBLE) {
            setVisibility(VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.short_hunderd_percent_slide_in_bottom);
            animation.setAnimationListener(listener);
            startAnimation(animation);
        }
    }

    /**
     * Replaces any earlier completion listener, since PasswordLayout keeps only one.
     */
    public void setPasswordCompleteListener(PasswordLayout.OnPasswordCompleteListener listener) {
        passwordLayout.setListener(listener);
    }
}
