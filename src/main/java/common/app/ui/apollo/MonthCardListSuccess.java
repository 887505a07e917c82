/*
 * Handles the answer to the product list request of the month card product list screen. It closes
 * the loading dialog first. On failure it shows the server's error and leaves the list untouched.
 * On success it replaces the activity's monthCards with the body, gives that same list to the
 * adapter, pulls selectedIndex back into range, and either redraws the empty list with a message
 * or hands off to refreshSummary.
 */
package common.app.ui.apollo;

import android.widget.Toast;

import com.rallenex.biz_apollo.bo.MonthCardInfo;
import com.zaltelin.ui.apollo.ApolloInRoadMonthCardProductListActivity;

import core.app.util.AppUtils;
import core.service.network.http.error.ErrorMessages;

import java.util.List;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The products on sale: they fill the list, the first stays selected (or the one selected before
 * while it still exists) and its price and name show below.
 */
public class MonthCardListSuccess implements Consumer<Response<List<MonthCardInfo>>> {

    public final ApolloInRoadMonthCardProductListActivity activity;

    public MonthCardListSuccess(ApolloInRoadMonthCardProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<MonthCardInfo>> response) throws Exception {
        AppUtils.dismissLoadingDialog();
        if (!response.isSuccessful()) {
            Toast.makeText(activity, ErrorMessages.getErrorMessage(response, null), Toast.LENGTH_SHORT).show();
            return;
        }
        // The list is cleared even when the body is null, so a successful answer without a body
        // empties the list.
        activity.monthCards.clear();
        if (response.body() != null) {
            activity.monthCards.addAll(response.body());
        }
        activity.adapter.monthCards = activity.monthCards;
        // Example: selectedIndex 3 with a new list of 2 items falls back to 0; an empty list also
        // resets it, since 0 >= 0.
        if (activity.selectedIndex >= activity.monthCards.size()) {
            activity.selectedIndex = 0;
        }
        if (activity.monthCards.isEmpty()) {
            activity.adapter.notifyDataSetChanged();
            Toast.makeText(activity, "暂无可购买的包月卡", Toast.LENGTH_SHORT).show();
        } else {
            ApolloInRoadMonthCardProductListActivity.refreshSummary(activity);
        }
    }
}
