/*
 * When the car list request fails, sets the activity's cars to null, which drops any list loaded
 * earlier. carListNeedsRefresh is left as it was.
 */
package modules.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import io.reactivex.functions.Consumer;

/** The cars could not be had: the car choice says there are none. */
public class CarListErrorHandler implements Consumer<Throwable> {
    public final MonthCardServiceDetailActivity activity;

    public CarListErrorHandler(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.cars = null;
    }
}
