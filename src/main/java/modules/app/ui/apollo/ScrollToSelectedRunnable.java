package modules.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

/** Scrolls the service list to the selected card. */
public class ScrollToSelectedRunnable implements Runnable {
    public final MonthCardServiceDetailActivity activity;
    /**
     * Fixed at construction, so a later selection does not change this scroll.
     */
    public final int position;

    public ScrollToSelectedRunnable(MonthCardServiceDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.binding.monthCardList.scrollToPosition(position);
    }
}
