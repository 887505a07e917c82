/*
 * Handles a failed pay card order load by toasting the message ErrorMessages builds from the
 * throwable.
 */
package app.parking.ui;

import android.widget.Toast;

import com.zaltelin.ui.InRoadPayCardOrderFeeDetailActivity;

import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

/**
 * The pay card order could not be loaded: the user is told.
 */
public class OrderErrorConsumer implements Consumer<Throwable> {

    public final InRoadPayCardOrderFeeDetailActivity activity;

    public OrderErrorConsumer(InRoadPayCardOrderFeeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Only a toast is shown; the detail views keep whatever they held before.
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
