package modules.app.ui.apollo;

import android.view.MotionEvent;
import android.view.View;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

/** A touch on the keyboard outside its keys ends the plate input. */
public class KeyboardTouchListener2 implements View.OnTouchListener {
    public final MonthCardServiceDetailActivity activity;

    public KeyboardTouchListener2(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            MonthCardServiceDetailActivity.onCarNumInputDone(activity);
        }
        // Returning true consumes every touch event, so down and move events never reach views
        // below.
        return true;
    }
}
