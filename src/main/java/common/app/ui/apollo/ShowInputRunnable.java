/*
 * Scrolls the purchase page to the top of the plate input container. getTop is read when the
 * runnable runs, so it uses the layout as it stands then, not as it was when the runnable was
 * made.
 */
package common.app.ui.apollo;

import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductActivity;

/**
 * Runs once the keyboard panel has been laid out: scrolls the page so the plate input stays
 * visible above the keyboard.
 */
public class ShowInputRunnable implements Runnable {

    public final ApolloInRoadMonthCardProductActivity activity;

    public ShowInputRunnable(ApolloInRoadMonthCardProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.scrollView.smoothScrollTo(0, activity.binding.carInputContainer.getTop());
    }
}
