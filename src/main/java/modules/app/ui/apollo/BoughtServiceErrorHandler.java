/*
 * Lets a failed default-car request still move the page on by calling bindMonthCards, as a
 * successful one does. The car fields are left as they were.
 */
package modules.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import io.reactivex.functions.Consumer;

/** The default car could not be had: the page goes on without a car. */
public class BoughtServiceErrorHandler implements Consumer<Throwable> {
    public final MonthCardServiceDetailActivity activity;

    public BoughtServiceErrorHandler(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.bindMonthCards();
    }
}
