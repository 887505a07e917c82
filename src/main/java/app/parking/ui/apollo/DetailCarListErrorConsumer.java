/*
 * Error side of the saved-car load: CommonUtils turns the throwable into a message, which is shown
 * as a toast on the purchase screen, and activity.cars is left untouched.
 */
package app.parking.ui.apollo;

import com.zaltelin.ui.apollo.InRoadMonthCardDetailActivity;

import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/** The saved cars could not be loaded: says why; the plate can still be typed. */
public class DetailCarListErrorConsumer implements Consumer<Throwable> {
    public final InRoadMonthCardDetailActivity activity;

    public DetailCarListErrorConsumer(InRoadMonthCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
