/*
 * Asks the plate input container to scroll itself fully into view, using a rectangle that covers
 * its own bounds. The width and height are read when the runnable runs, so they are only
 * meaningful after layout.
 */
package app.parking.ui.apollo;

import android.graphics.Rect;

import com.zaltelin.ui.apollo.InRoadMonthCardDetailActivity;

/** Once the keyboard is laid out, brings the plate input into view above it. */
public class DetailRefreshRunnable implements Runnable {
    public final InRoadMonthCardDetailActivity activity;

    public DetailRefreshRunnable(InRoadMonthCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.plateInputContainer.requestRectangleOnScreen(new Rect(0, 0, activity.binding.plateInputContainer.getWidth(), activity.binding.plateInputContainer.getHeight()));
    }
}
