package modules.app.ui.apollo;

import com.rallenex.biz_apollo.bo.MonthCardInfo;
import com.zaltelin.ui.apollo.MonthCardServiceDetailActivity;

import java.util.ArrayList;
import java.util.List;

import core.payment.common.support.util.CommonUtils;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

/** The parking's month-card services (with their prices) arrived: one of the page's two loads is done. */
public class PriceSuccessHandler implements Consumer<Response<List<MonthCardInfo>>> {
    public final MonthCardServiceDetailActivity activity;

    public PriceSuccessHandler(MonthCardServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<MonthCardInfo>> response) throws Exception {
        if (response.isSuccessful()) {
            // A successful empty body becomes an empty list, so later reads of monthCardInfos get
            // an empty list, not null.
            activity.monthCardInfos = response.body() == null ? new ArrayList<MonthCardInfo>() : response.body();
        } else {
            CommonUtils.showToast(activity, CommonUtils.parseErrorMessage(response.code(), response.errorBody().string(), null));
        }
        // Runs after an error response too, so the page is then drawn from its previous list.
        activity.bindMonthCards();
    }
}
