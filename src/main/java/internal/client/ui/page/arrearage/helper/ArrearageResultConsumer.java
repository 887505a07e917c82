/*
 * Handles a completed arrears query. It always closes the wait dialog first. A refused request
 * shows the server's message. No body, or no arrears, shows a plain notice. Otherwise it shows the
 * count and total, then opens the fee order list.
 */
package internal.client.ui.page.arrearage.helper;

import android.content.Intent;
import android.widget.Toast;

import com.zaltelin.ui.ParkingFeeOrderListActivity;

import core.app.util.AppUtils;
import core.sdk.api.model.ArrearageSummary;
import core.service.network.http.error.ErrorMessages;

import java.util.Locale;

import io.reactivex.functions.Consumer;
import retrofit2.Response;

/**
 * The arrears found: with some, the fee order list opens (its arrears can be paid from there);
 * with none, the user is told so.
 */
public class ArrearageResultConsumer implements Consumer<Response<ArrearageSummary>> {

    public final ArrearagePayLoader loader;

    public ArrearageResultConsumer(ArrearagePayLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Response<ArrearageSummary> response) throws Exception {
        // Closed before any branch, so the dialog never stays up whatever the reply.
        AppUtils.dismissProgressDialog();
        if (!response.isSuccessful()) {
            Toast.makeText(loader.context, ErrorMessages.getErrorMessage(response, "查询欠费失败"), Toast.LENGTH_SHORT).show();
            return;
        }
        ArrearageSummary summary = response.body();
        // A missing body is treated the same as having no arrears.
        if (summary == null || !summary.hasArrearage()) {
            Toast.makeText(loader.context, "您当前没有欠费记录", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: a count of 3 and an amount of 4550 fen show as 3 items totalling ¥45.50.
        Toast.makeText(loader.context, String.format(Locale.CHINA, "您有%d笔欠费，共¥%.2f",
                summary.getCount(), summary.getAmount() / 100.0), Toast.LENGTH_SHORT).show();
        loader.context.startActivity(new Intent(loader.context, ParkingFeeOrderListActivity.class));
    }
}
