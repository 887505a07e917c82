/*
 * Error path of loading a month-card fee detail: toasts the error text.
 */
package core.app.ui;

import android.widget.Toast;

import com.zaltelin.ui.ParkingMonthDetailActivity;

import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;

/**
 * The month-card fee could not be loaded: says why.
 */
public class MonthDetailErrorConsumer implements Consumer<Throwable> {

    public final ParkingMonthDetailActivity activity;

    public MonthDetailErrorConsumer(ParkingMonthDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Nothing else happens: no view model is bound and refunds are not loaded.
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
