/*
 * Runs once the plate keyboard is laid out and its height is known. It compares the bottom of the
 * plate input with the top of the keyboard and pads the content when they overlap.
 */
package lib.app.ui;

import com.zaltelin.ui.ReservationOrderPayActivity;

/**
 * Once the plate keyboard is laid out: when it covers the plate input (window position location,
 * screen screenHeight), the content gets room below so the input can scroll above the keyboard.
 */
public class KeyboardScrollRunnable implements Runnable {

    public final ReservationOrderPayActivity activity;
    public final int screenHeight;
    public final int[] location;

    public KeyboardScrollRunnable(ReservationOrderPayActivity activity, int screenHeight, int[] location) {
        this.activity = activity;
        this.screenHeight = screenHeight;
        this.location = location;
    }

    @Override
    public void run() {
        // Read when the runnable runs, not in the constructor, because a view's height is 0 until
        // it has been laid out.
        int keyboardHeight = activity.binding.keyboardContainer.getHeight();
        int inputBottom = location[1] + activity.binding.carSelectContainer.getHeight();
        // With screenHeight 2000, a keyboard of 600 and an input ending at 1500, 1500 > 1400, so
        // 600 px of bottom padding are added; this runnable never removes padding.
        if (inputBottom > screenHeight - keyboardHeight) {
            activity.binding.contentLayout.setPadding(0, 0, 0, keyboardHeight);
        }
    }
}
