/*
 * Error path of loading the user's cars after a payment: toasts the error text and does nothing
 * else.
 */
package core.app.ui;

import android.app.Activity;
import android.widget.Toast;

import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;

/**
 * The user's cars could not be loaded after a payment: says why; nothing is offered.
 */
public class MonthDetailAddCarErrorConsumer implements Consumer<Throwable> {

    public final Activity activity;

    public MonthDetailAddCarErrorConsumer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // No add-car dialog follows, since the car list needed to decide is missing.
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
