/*
 * Error handler of the offline order fetch. It closes the loading dialog and shows a short toast,
 * while the order passed to the screen stays displayed.
 */
package d.j.m;

import android.widget.Toast;

import com.zaltelin.ui.OfflineOrderDetailActivity;

import core.parking.util.AppUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;

/**
 * The order could not be fetched: closes the loading dialog and says why; the passed order stays
 * on the screen.
 */
public class OrderDetailErrorListener implements Consumer<Throwable> {

    public final OfflineOrderDetailActivity activity;

    public OrderDetailErrorListener(OfflineOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        AppUtils.dismissLoadingDialog();
        // The network text for any IOException, otherwise the exception's message or 请求失败.
        Toast.makeText(activity, ErrorMessages.fromThrowable(throwable), Toast.LENGTH_SHORT).show();
    }
}
