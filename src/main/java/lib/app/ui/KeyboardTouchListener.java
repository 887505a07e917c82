/*
 * Touch handler on the keyboard area that closes the plate keyboard when a touch ends.
 */
package lib.app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.zaltelin.ui.ReservationOrderPayActivity;

/**
 * A touch on the keyboard beside its keys closes it (the pay button is checked again).
 */
public class KeyboardTouchListener implements View.OnTouchListener {

    public final ReservationOrderPayActivity activity;

    public KeyboardTouchListener(ReservationOrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP closes the keyboard, so one tap closes it once instead of on down and
        // move as well.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ReservationOrderPayActivity.hideKeyboardPanel(activity);
        }
        // Returning true consumes every event, so the view's own touch handling never receives it.
        return true;
    }
}
