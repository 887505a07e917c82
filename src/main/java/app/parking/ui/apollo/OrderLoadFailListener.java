/*
 * Error handler for the car load on the order list: the throwable is ignored and showLoading is
 * called, the same step the success path passes on.
 */
package app.parking.ui.apollo;

import com.zaltelin.ui.apollo.InRoadMonthCardOrderListActivity;

import io.reactivex.functions.Consumer;

/** The cars could not be loaded: the orders load all the same. */
public class OrderLoadFailListener implements Consumer<Throwable> {
    public final InRoadMonthCardOrderListActivity activity;

    public OrderLoadFailListener(InRoadMonthCardOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.showLoading();
    }
}
