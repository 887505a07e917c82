/*
 * Result handler of the single product load on the purchase screen: after the loading dialog
 * closes, a successful answer with a body becomes the activity's monthCard, which
 * PurchaseSuccessCallback later passes to the order screen.
 */
package common.app.ui.apollo;

import android.widget.Toast;

import com.rallenex.biz_apollo.bo.MonthCardInfo;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductActivity;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The product the purchase page sells. Until it has come, the page's description, date and pay
 * buttons do nothing.
 */
public class MonthCardLoadSuccess implements Consumer<Response<MonthCardInfo>> {

    public final ApolloInRoadMonthCardProductActivity activity;

    public MonthCardLoadSuccess(ApolloInRoadMonthCardProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<MonthCardInfo> response) throws Exception {
        AppUtils.dismissLoadingDialog();
        // A successful answer with a null body also counts as a failure, so the error text built
        // from the response shows and the previous monthCard stays.
        if (response.isSuccessful() && response.body() != null) {
            activity.monthCard = response.body();
        } else {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
        }
    }
}
