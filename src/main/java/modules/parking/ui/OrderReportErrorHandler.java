/*
 * RxJava error consumer for the single arrears order screen: it turns the throwable into text
 * through ErrorMessages.fromThrowable and shows it as a short toast.
 */
package modules.parking.ui;

import android.widget.Toast;

import com.zaltelin.ui.ArrearageSingleDetailActivity;

import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;

/**
 * Tells the user the order report could not be made.
 */
public class OrderReportErrorHandler implements Consumer<Throwable> {

    public final ArrearageSingleDetailActivity activity;

    public OrderReportErrorHandler(ArrearageSingleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // The held activity serves as the toast's context.
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
