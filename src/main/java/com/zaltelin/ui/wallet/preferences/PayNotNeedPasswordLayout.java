/*
 * Bottom panel for password-free payment: it inflates its layout, hands the back button to a
 * listener object that receives this layout, and shows a loading icon. show and hide slide the
 * panel in and out from the bottom, each only when its visibility changes. startLoading spins the
 * loading icon in a loop that this class never stops.
 */
package com.zaltelin.ui.wallet.preferences;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaltelin.R;

import d.j.m.m7.p6.PayNotNeedBackListener;

public class PayNotNeedPasswordLayout extends RelativeLayout {

    /**
     * Assigned anew by each startLoading call; until the first call it is null.
     */
    public ObjectAnimator loadingAnimator;
    public ImageButton backButton;
    public ImageView loadingView;

    public PayNotNeedPasswordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayNotNeedPasswordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.pay_not_need_password_layout, this, true);
        backButton = (ImageButton) findViewById(R.id.title_back);
        backButton.setOnClickListener(new PayNotNeedBackListener(this));
        loadingView = (ImageView) findViewById(R.id.loading_progress_iv);
    }


    /**
     * Same exit behavior as the other bottom panels: GONE first, then the slide-out animation with
     * the caller's listener.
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
     * Starts the slide-in only from GONE or INVISIBLE, so repeated calls while visible do nothing.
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

    public void startLoading() {
        // Rotates the loading image from 0 to 360 degrees over 500 ms at constant speed,
        // restarting from 0 each time, so it turns one full revolution every half second.
        loadingAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0, 360);
        loadingAnimator.setDuration(500);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        loadingAnimator.setRepeatMode(ObjectAnimator.RESTART);
        loadingAnimator.start();
    }
}
