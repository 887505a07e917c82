package modules.app.ui.apollo;

import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;

/** The month-card services could not be had: the page shows it has none. */
public class PriceErrorHandler implements Consumer<Throwable> {
    public final MonthCardServiceDetailActivity activity;

    public PriceErrorHandler(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        CommonUtils.showToast(activity, CommonUtils.getErrorMessage(throwable));
        activity.bindMonthCards();
    }
}
