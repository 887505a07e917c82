/*
 * Touch handler on the keyboard area of the pay card category page. Lifting the finger calls
 * onCarNumInputDone, which ends the plate input.
 */
package core.parking.ui.listener;

import android.view.MotionEvent;
import android.view.View;

import com.zaltelin.ui.apollo.OtherInRoadPayCardCategoryActivity;

/**
 * A touch on the keyboard beside its keys ends the plate input: the keyboard closes and the plate
 * is checked.
 */
public class KeyboardTouchListener implements View.OnTouchListener {

    public final OtherInRoadPayCardCategoryActivity activity;

    public KeyboardTouchListener(OtherInRoadPayCardCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.onCarNumInputDone();
        }
        // Returning true consumes every event, including ACTION_DOWN. Without consuming the down
        // event, the ACTION_UP of the gesture would not be delivered here.
        return true;
    }
}
