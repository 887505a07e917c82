/*
 * Rx error handler for loading the car list: it shows the throwable's message as a toast and
 * leaves the list untouched.
 */
package shared.app.ui;

import com.zaltelin.ui.SelectCarListActivity;

import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * The cars could not be loaded: the reason shows.
 */
public class CarsErrorConsumer implements Consumer<Throwable> {

    public final SelectCarListActivity activity;

    public CarsErrorConsumer(SelectCarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        // No retry is made; the list keeps whatever it held before.
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
