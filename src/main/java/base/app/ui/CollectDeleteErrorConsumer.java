/*
 * Handles a delete request that failed without a server response. It hides the loading indicator
 * first, then shows the error text taken from the throwable, and leaves the selection and list
 * data as they were.
 */
package base.app.ui;

import com.zaltelin.ui.ParkCollectListActivity;

import core.app.util.AppUtils;
import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/** A delete that did not reach the server: the message, the list unchanged. */
public class CollectDeleteErrorConsumer implements Consumer<Throwable> {

    public final ParkCollectListActivity activity;

    public CollectDeleteErrorConsumer(ParkCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        AppUtils.hideLoading();
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
