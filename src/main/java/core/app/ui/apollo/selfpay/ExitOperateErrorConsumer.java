/*
 * RxJava error consumer for the exit report: a transport failure becomes a toast with CommonUtils'
 * message, and the records are left as they were.
 */
package core.app.ui.apollo.selfpay;

import com.zaltelin.ui.apollo.selfpay.ParkingRecordsDiscountActivity;

import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * The exit operation did not reach the server: the reason is shown.
 */
public class ExitOperateErrorConsumer implements Consumer<Throwable> {

    public final ParkingRecordsDiscountActivity activity;

    public ExitOperateErrorConsumer(ParkingRecordsDiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
