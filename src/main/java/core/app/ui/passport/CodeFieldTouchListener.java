/*
 * Touch listener for the login code field. When the finger lifts, it queues a delayed smooth
 * scroll of the form's root scroll view down to the login button's bottom edge.
 */
package core.app.ui.passport;

import android.view.MotionEvent;
import android.view.View;

import com.zaltelin.ui.passport.LoginActivity;

/**
 * A tap into the code field scrolls the form up, so the login button stays above the keyboard.
 */
public class CodeFieldTouchListener implements View.OnTouchListener {

    public final LoginActivity activity;

    public CodeFieldTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // the keyboard comes up first, then the form is scrolled
            activity.rootScroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.rootScroll.smoothScrollTo(0, activity.loginButton.getBottom());
                }
            }, 300);
        }
        // Returning false leaves the event unconsumed, so the field still gets focus and opens the
        // keyboard.
        return false;
    }
}
