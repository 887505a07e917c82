/*
 * Touch handler on the keyboard's frame: a finished touch asks the category screen to confirm the
 * typed plate.
 */
package shared.app.view.apollo;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the keyboard's frame ends the plate input.
 */
public class KeyboardTouchListener implements View.OnTouchListener {

    public final com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity;

    public KeyboardTouchListener(com.zaltelin.ui.apollo.InRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP counts, so one tap confirms once rather than on every down or move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.confirmCarInput();
        }
        // Every event is consumed, so touches on the frame never reach views behind it.
        return true;
    }
}
