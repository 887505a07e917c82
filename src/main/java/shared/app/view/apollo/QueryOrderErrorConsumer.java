/*
 * Error path of the order-state query: it closes the loading dialog and shows the error text.
 * payInProgress is left set, which is why the next return to the screen asks again.
 */
package shared.app.view.apollo;

import android.widget.Toast;

import com.zaltelin.ui.apollo.InRoadPayCardSubmitOrderActivity;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;

/**
 * The order state could not be read: the dialog closes with a message; the next return to the
 * screen asks again.
 */
public class QueryOrderErrorConsumer implements Consumer<Throwable> {

    public final InRoadPayCardSubmitOrderActivity activity;

    public QueryOrderErrorConsumer(InRoadPayCardSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppUtils.dismissLoadingDialog();
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
