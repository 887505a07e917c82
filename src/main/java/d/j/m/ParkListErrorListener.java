/*
 * Error handler of the month-card request on the parking detail screen: toasts the core.biz
 * CommonUtils text for the throwable and leaves the list as it was.
 */
package d.j.m;

import com.zaltelin.ui.ParkDetailActivity;

import core.biz.common.base.util.CommonUtils;
import io.reactivex.functions.Consumer;

/** The month-card services could not be fetched: the message. */
public class ParkListErrorListener implements Consumer<Throwable> {

    public final ParkDetailActivity activity;

    public ParkListErrorListener(ParkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
    }
}
