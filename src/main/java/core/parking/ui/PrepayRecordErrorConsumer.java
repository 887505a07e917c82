/*
 * Error consumer for adding the order record on PrepayOrderDetailActivity. It closes the loading
 * dialog and toasts the text derived from the throwable.
 */
package core.parking.ui;

import android.widget.Toast;

import com.zaltelin.ui.PrepayOrderDetailActivity;

import core.parking.util.AppUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;

/**
 * The order record could not be added: closes the loading dialog and says why. The passed order
 * stays on the screen.
 */
public class PrepayRecordErrorConsumer implements Consumer<Throwable> {

    public final PrepayOrderDetailActivity activity;

    public PrepayRecordErrorConsumer(PrepayOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // Nothing on the model is changed, so the fields filled from the passed order remain.
        AppUtils.dismissLoadingDialog();
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
