/*
 * Shows the month-card services of the parking detail screen. A successful answer replaces the
 * activity's monthCards list and builds one text row per card for serviceList. The section is
 * hidden when there are no rows. A failed answer toasts the server's message, or 获取月卡服务失败, and
 * keeps the earlier list.
 */
package d.j.m;

import android.view.View;
import android.widget.ArrayAdapter;

import com.rallenex.biz_apollo.bo.MonthCardInfo;
import com.zaltelin.ui.ParkDetailActivity;

import core.biz.common.base.util.CommonUtils;
import core.service.network.http.error.ErrorMessages;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/** The month-card services the parking sells: listed under the detail ("名称  ¥价格"), hidden when none. */
public class ParkListSuccessListener implements Consumer<Response<List<MonthCardInfo>>> {

    public final ParkDetailActivity activity;

    public ParkListSuccessListener(ParkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Response<List<MonthCardInfo>> response) {
        if (!response.isSuccessful()) {
            CommonUtils.showToast(activity, ErrorMessages.getErrorMessage(response, "获取月卡服务失败"));
            return;
        }
        // Clearing before adding means monthCards holds only this answer; a null body leaves it
        // empty.
        activity.monthCards.clear();
        if (response.body() != null) {
            activity.monthCards.addAll(response.body());
        }
        List<String> rows = new ArrayList<>();
        for (MonthCardInfo card : activity.monthCards) {
            // The price is divided by 100, so it is taken as fen, for example 15000 becomes
            // "¥150.00".
            rows.add(card.getProductName() + "  ¥" + String.format(java.util.Locale.CHINA, "%.2f", card.getPrice() / 100.0));
        }
        activity.serviceList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        // Hidden when there are no cards, which includes a null body.
        activity.monthServiceLayout.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
